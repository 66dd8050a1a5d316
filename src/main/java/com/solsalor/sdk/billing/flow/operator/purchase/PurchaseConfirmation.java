/*
 * Holds a purchase confirmation made of a product id, a count, a status and two display strings.
 * The visitor callbacks fill the product id and count from a RecordStore and the title and
 * description from an ActivityResultSource; status is set only by readFrom. readFrom and writeTo
 * share one order (productId, count, status name, title, description), so changing one requires
 * changing the other.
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
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseConfirmation extends BaseFlowElement
		implements Visitor, ConnectionVisitor, PairVisitor {

	public String productId;
	public int count;
	public PurchaseStatus status;
	public String description;
	public String title;

	@Override
	public Integer getId() {
		return Keys.PURCHASE_CONFIRMATION;
	}
	
    @Override
    public void visit(ContextSource c) {
        // the device holds no purchase status: status comes only from readFrom
    }

	@Override
	public void accept(ActivityResultSource c) {
		title = c.getMcc();
        description = c.getMnc();
	}

	@Override
	public void visit(RecordStore rs) {
		productId = rs.getNetworkType(Keys.PRODUCT_ID).getValue();
		count = rs.getListener(Keys.QUANTITY).getValue();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		productId = in.readUTF();
		count = in.readInt();
		// status travels by constant name, so a renamed PurchaseStatus constant must be renamed on
		// both sides, while reordering the constants is harmless.
		status = PurchaseStatus.fromName(in.readUTF());
		title = in.readUTF();
		description = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(productId);
		out.writeInt(count);
		// status has no default, so it must be set before writing or status.name() throws
		// NullPointerException.
		out.writeUTF(status.name());
		out.writeUTF(StringUtil.coerceToEmptyIfNull(title));
		out.writeUTF(StringUtil.coerceToEmptyIfNull(description));
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}
}
