/*
 * Current purchase batch carrying a count, product id, order id, optional signature and
 * PurchaseReceipt list. visit fills only count and orderId from a RecordStore. readFrom and
 * writeTo share one layout: product id, order id, count, receipt total, each receipt, then the
 * signature only when getProductInfo reports V_3_4_147 or later.
 */
package com.solsalor.shared.flow.state.purchase;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PurchaseBatch
		extends BaseFlowElement
		implements ConnectionVisitor {

	public int count;
	public String productId;
	public String orderId;
	public String signature;
	public List<PurchaseReceipt> receipts = new ArrayList<PurchaseReceipt>(1);

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_PURCHASE_BATCH;
	}

	@Override
	public void visit(RecordStore connection) {
		count = connection.getStatusListener(SharedConstants.KEY_NUMBER, IntegerProperty.DEFAULT).getValue();
		// A count of zero or less falls back to the second key, as in the legacy batch.
		if (count <= 0) {
			count = connection.getStatusListener(SharedConstants.KEY_NUMBER_FALLBACK, IntegerProperty.DEFAULT).getValue();
		}
		orderId = connection.getStringValue(SharedConstants.KEY_NAME, StringValue.DEFAULT).getValue();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		productId = in.readUTF();
		orderId = in.readUTF();
		count = in.readInt();
		int nrItems = in.readInt();
		for (int i = 0; i < nrItems; i++) {
			PurchaseReceipt receipt = new PurchaseReceipt();
			receipt.readFrom(in);
			receipts.add(receipt);
		}
		// The signature is only part of the format from V_3_4_147 on
		if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_147)) {
			signature = in.readUTF();
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// productId and orderId are written without null coercion, so writeUTF throws if either is
		// null.
		out.writeUTF(productId);
		out.writeUTF(orderId);
		out.writeInt(count);
		out.writeInt(receipts.size());
		for (PurchaseReceipt receipt : receipts) {
			receipt.writeTo(out);
		}
		// This check must match the one in readFrom, or a reader would stop before the signature
		// or read past the end; a null signature goes out as an empty string.
		if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_147)) {
			out.writeUTF(StringUtil.coerceToEmptyIfNull(signature));
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_99;
	}
}
