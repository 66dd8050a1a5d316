/*
 * Stores a product id, order id and signature, transcoded as three UTF strings in that order, with
 * value equality over all three.
 */
package com.solsalor.shared.flow.state.legacy;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReceiptItem
		implements ITranscodable {
	public String productId;
	public String orderId;
	public String signature;

	public ReceiptItem() {
	}

	/**
	 * The purchaseToken argument is stored as orderId.
	 */
	public ReceiptItem(String productId, String purchaseToken, String signature) {
		this.productId = productId;
		this.orderId = purchaseToken;
		this.signature = signature;
	}

	@Override
	public void readFrom(DataInputStream in)
			throws IOException {
		productId = in.readUTF();
		orderId = in.readUTF();
		signature = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out)
			throws IOException {
		// writeUTF throws on a null field, so all three fields must be set before writing.
		out.writeUTF(productId);
		out.writeUTF(orderId);
		out.writeUTF(signature);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ReceiptItem that = (ReceiptItem) o;

		// Each field is compared null-safely, so two null values count as equal.
		if (productId != null ? !productId.equals(that.productId) : that.productId != null) {
			return false;
		}
		if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) {
			return false;
		}
		if (signature != null ? !signature.equals(that.signature) : that.signature != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the field hashes as (p*31+o)*31+s, with null as 0, matching equals; three null
		// fields hash to 0.
		int result = productId != null ? productId.hashCode() : 0;
		result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
		result = 31 * result + (signature != null ? signature.hashCode() : 0);
		return result;
	}
}
