/*
 * Carries a purchase token, purchase data and signature between a PurchaseResponse and a binary
 * stream. The constructor copies the three values from a response, a() builds a new response from
 * them, and readFrom and writeTo transcode them as three UTF strings in that order.
 */
package com.solsalor.shared.flow.state.purchase;

import com.solsalor.shared.ITranscodable;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseReceipt
		implements ITranscodable {
	public String purchaseToken;
	public String purchaseData;
	public String signature;

	public PurchaseReceipt() {
	}

	public PurchaseReceipt(PurchaseResponse response) {
		this.purchaseToken = response.getPurchaseToken();
		this.purchaseData = response.getPurchaseData();
		this.signature = response.getSignature();
	}

	public PurchaseResponse a() {
		return new PurchaseResponse(purchaseToken, purchaseData, signature);
	}

	@Override
	public void readFrom(DataInputStream in)
			throws IOException {
		purchaseToken = in.readUTF();
		purchaseData = in.readUTF();
		signature = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out)
			throws IOException {
		// Token and signature are coerced to empty on write, but purchaseData is not, so writeUTF
		// throws if purchaseData is null. A null token is read back as an empty string, so the
		// decoded copy is not equal to the original.
		out.writeUTF(StringUtil.coerceToEmptyIfNull(purchaseToken));
		out.writeUTF(purchaseData);
		out.writeUTF(StringUtil.coerceToEmptyIfNull(signature));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PurchaseReceipt that = (PurchaseReceipt) o;

		if (purchaseToken != null ? !purchaseToken.equals(that.purchaseToken) : that.purchaseToken != null) {
			return false;
		}
		if (purchaseData != null ? !purchaseData.equals(that.purchaseData) : that.purchaseData != null) {
			return false;
		}
		if (signature != null ? !signature.equals(that.signature) : that.signature != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = purchaseToken != null ? purchaseToken.hashCode() : 0;
		result = 31 * result + (purchaseData != null ? purchaseData.hashCode() : 0);
		result = 31 * result + (signature != null ? signature.hashCode() : 0);
		return result;
	}
}
