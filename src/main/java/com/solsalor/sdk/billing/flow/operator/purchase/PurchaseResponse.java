/*
 * Holds a purchase response with a status, order and receipt ids, product details, a price and a
 * signature. The visitor callbacks fill productId from a ContextSource, orderId and receiptId from
 * an ActivityResultSource, and quantity and currency from a RecordStore. readFrom and writeTo
 * transfer every field in one fixed order, starting with the status name. Only orderId and
 * receiptId are coerced to empty on write, so status, productId, currency and signature must be
 * non-null before writeTo.
 */
package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.PairVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.flow.state.purchase.PurchaseStatus;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseResponse extends BaseFlowElement
		implements Visitor, ConnectionVisitor, PairVisitor {

	public PurchaseStatus status;
	public String orderId;
	public String receiptId;
	public String productId;
	public int quantity;
	public String currency;
	public int price;
	public String signature;


	@Override
	public final Integer getId() {
		return Keys.PURCHASE_RESPONSE;
	}
	
    @Override
    public void visit(ContextSource c) {
        // the device holds no purchase status: status comes only from readFrom
        productId = c.getSerial();
    }

	@Override
	public void accept(ActivityResultSource c) {
		orderId = c.getMnc();
		receiptId = c.getMcc();
	}

	@Override
	public void visit(RecordStore rs) {
		quantity = rs.getListener(Keys.QUANTITY).getValue();
		// No usable quantity: fall back to the alternate property
		if (quantity <= 0) {
			quantity = rs.getProperty(Keys.FALLBACK_QUANTITY, IntegerProperty.DEFAULT).getValue();
		}
		currency = rs.getNetworkType(Keys.PRODUCT_ID).getValue();
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// status is read by name, so both sides need matching PurchaseStatus constant names.
		status = PurchaseStatus.fromName(in.readUTF());
		orderId = in.readUTF();
		receiptId = in.readUTF();
		productId = in.readUTF();
		quantity = in.readInt();
		currency = in.readUTF();
		price = in.readInt();
		signature = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(status.name());
		out.writeUTF(StringUtil.coerceToEmptyIfNull(orderId));
		out.writeUTF(StringUtil.coerceToEmptyIfNull(receiptId));
		out.writeUTF(productId);
		out.writeInt(quantity);
		out.writeUTF(currency);
		out.writeInt(price);
		out.writeUTF(signature);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}

}
