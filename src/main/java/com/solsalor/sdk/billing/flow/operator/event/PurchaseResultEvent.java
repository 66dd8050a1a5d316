package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseResultEvent extends AbstractAction {

    public PurchaseResultCode resultCode;

	@Override
	public Integer getId() {
		return Keys.PURCHASE_RESULT_EVENT;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		resultCode = PurchaseResultCode.fromOrdinal(in.readInt());
	}
	
	/**
	 * The code travels as its enum ordinal, so reordering PurchaseResultCode constants changes
	 * what peers decode; resultCode must be non-null here.
	 */
	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(resultCode.ordinal());
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_88;
	}
}
