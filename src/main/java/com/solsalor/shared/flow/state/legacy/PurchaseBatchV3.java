/*
 * Deprecated purchase batch holding a count, a token and a list of ReceiptItem entries. visit
 * fills count and token from a RecordStore. readFrom and writeTo move the token, the count, the
 * item total and then each item through a binary stream, in that order.
 */
package com.solsalor.shared.flow.state.legacy;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PurchaseBatchV3
		extends BaseFlowElement
		implements ConnectionVisitor {

	public int count;
	public String token;
	public List<ReceiptItem> items = new ArrayList<ReceiptItem>(1);

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_PURCHASE_BATCH_V3;
	}

	@Override
	public void visit(RecordStore connection) {
		count = connection.getStatusListener(SharedConstants.KEY_NUMBER, IntegerProperty.DEFAULT).getValue();
		// A stored number of zero or less falls through to the fallback key; for example, number 0
		// with fallback 3 gives count 3.
		if (count <= 0) {
			count = connection.getStatusListener(SharedConstants.KEY_NUMBER_FALLBACK, IntegerProperty.DEFAULT).getValue();
		}
		token = connection.getStringValue(SharedConstants.KEY_NAME, StringValue.DEFAULT).getValue();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		token = in.readUTF();
		count = in.readInt();
		// Decoded items are appended, so any entries already in the list stay ahead of them.
		int nrItems = in.readInt();
		for (int i = 0; i < nrItems; i++) {
			ReceiptItem receipt = new ReceiptItem();
			receipt.readFrom(in);
			items.add(receipt);
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(token);
		out.writeInt(count);
		out.writeInt(items.size());
		for (ReceiptItem receipt : items) {
			receipt.writeTo(out);
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_21;
	}
}
