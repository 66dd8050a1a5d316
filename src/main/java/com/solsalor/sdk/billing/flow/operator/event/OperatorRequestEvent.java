/*
 * A marker action with no payload: only its id and version identify it, so readFrom and writeTo
 * exchange no bytes and leave the stream positioned for whatever follows.
 */
package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class OperatorRequestEvent extends AbstractAction {

	@Override
	public Integer getId() {
		return Keys.OPERATOR_REQUEST_EVENT;
	}

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
	public void writeTo(DataOutputStream out) {
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_88;
	}
}
