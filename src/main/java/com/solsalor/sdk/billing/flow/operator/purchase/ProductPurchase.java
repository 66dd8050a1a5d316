/*
 * Holds a product purchase record that is filled from several sources and exchanged over a data
 * stream. The visitor callbacks populate subsets of the fields from a ContextSource, an
 * ActivityResultSource and a RecordStore. readFrom and writeTo move all of the fields in one fixed
 * order. The trailing extra string is present only when the product version from getProductInfo is
 * 3.4.101 or later, so both ends must agree on that version before the stream is read.
 */
package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.PairVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductPurchase extends BaseFlowElement
		implements ProductVisitor, Visitor, ConnectionVisitor, PairVisitor {

	public String productId;
	public Integer quantity;
	public String currency;
	public Integer price;
	public String orderId;
	public String receiptId;
	public String transactionId;
	public String description;
	public String title;
	public int flags;
    public String extra;

	@Override
	public Integer getId() {
		return Keys.PRODUCT_PURCHASE;
	}

    @Override
    public void visit(ContextSource c) {
        // An already set receiptId is kept; only a null one is replaced by the serial.
        if (receiptId == null) {
            receiptId = c.getSerial();
        }
        extra = c.getLanguage();
    }

	@Override
	public void accept(ActivityResultSource c) {
		description = c.getMcc();
        title = c.getMnc();
	}

	@Override
	public void visit(RecordStore rs) {
		// Unlike the stream path, this fills only the four keyed fields. It sets receiptId
		// unconditionally, replacing any value that visit(ContextSource) kept.
		productId = rs.getProperty(Keys.PRODUCT_ID, StringValue.EMPTY).getValue();
		quantity = rs.getProperty(Keys.QUANTITY, IntegerProperty.DEFAULT).getValue();
		currency = rs.getProperty(Keys.CURRENCY, StringValue.EMPTY).getValue();
		receiptId = rs.getProperty(Keys.RECEIPT_ID, StringValue.EMPTY).getValue();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		productId = in.readUTF();
		quantity = in.readInt();
		transactionId = in.readUTF();
		price = in.readInt();
		currency = in.readUTF();
		receiptId = in.readUTF();
		orderId = in.readUTF();
		description = in.readUTF();
		title = in.readUTF();
		flags = in.readInt();
        // The extra value is only exchanged from 3.4.101 on
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_101)) {
            extra = in.readUTF();
        }
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(productId);
		// quantity and price are Integer, so writeInt unboxes them and throws NullPointerException
		// if either is unset. description, title and extra are instead coerced to empty strings.
		out.writeInt(quantity);
		out.writeUTF(transactionId);
		out.writeInt(price);
		out.writeUTF(currency);
		out.writeUTF(receiptId);
		out.writeUTF(orderId);
		out.writeUTF(StringUtil.coerceToEmptyIfNull(description));
		out.writeUTF(StringUtil.coerceToEmptyIfNull(title));
		out.writeInt(flags);
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_101)) {
            out.writeUTF(StringUtil.coerceToEmptyIfNull(extra));
        }
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_88;
	}
}
