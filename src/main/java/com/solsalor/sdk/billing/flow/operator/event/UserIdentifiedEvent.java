/*
 * A payload-free action identified only by USER_IDENTIFIED_EVENT and its version; readFrom and
 * writeTo are empty, so serializing it adds nothing to the stream.
 */
package com.solsalor.sdk.billing.flow.operator.event;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class UserIdentifiedEvent extends AbstractAction {

	@Override
	public Integer getId() {
		return Keys.USER_IDENTIFIED_EVENT;
	}

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
	public void writeTo(DataOutputStream out) {
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_94;
	}
}
