package com.solsalor.sdk.billing.flow.ticket.cancel;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the backend to drop the ticket of a cancelled or failed purchase.
 */
public class CancelPurchaseTicketAction extends BaseFlowElement {

	public String body;

	@Override
	public Integer getId() {
		return StepKeys.CANCEL_PURCHASE_TICKET;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		body = in.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(body == null ? "" : body);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_0;
	}
}
