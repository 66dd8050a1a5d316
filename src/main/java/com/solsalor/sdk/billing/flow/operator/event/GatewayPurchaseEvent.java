package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GatewayPurchaseEvent extends AbstractAction {

	public String resultValue;
	
	@Override
	public Integer getId() {
		return Keys.GATEWAY_PURCHASE_EVENT;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		resultValue = in.readUTF();
	}
	
	/**
	 * resultValue must be set before writing, since writeUTF throws NullPointerException on null and
	 * rejects strings over 65535 encoded bytes.
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(resultValue);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_75;
	}

}
