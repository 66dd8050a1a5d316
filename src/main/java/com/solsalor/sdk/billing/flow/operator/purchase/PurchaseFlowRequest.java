package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the backend to prepare (productId, internalItemId) or to execute (paymentPartnerId,
 * contextId, productId, quantity) an operator purchase. Unset strings go out empty, unset ints as 0.
 */
public class PurchaseFlowRequest extends BaseFlowElement {

	public String paymentPartnerId;
	public Integer contextId;
	public String productId;
	public Integer quantity;
	public int internalItemId;

	@Override
	public Integer getId() {
		return StepKeys.PURCHASE_FLOW_REQUEST;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		paymentPartnerId = in.readUTF();
		contextId = in.readInt();
		productId = in.readUTF();
		quantity = in.readInt();
		internalItemId = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(paymentPartnerId == null ? "" : paymentPartnerId);
		out.writeInt(contextId == null ? 0 : contextId);
		out.writeUTF(productId == null ? "" : productId);
		out.writeInt(quantity == null ? 0 : quantity);
		out.writeInt(internalItemId);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}
}
