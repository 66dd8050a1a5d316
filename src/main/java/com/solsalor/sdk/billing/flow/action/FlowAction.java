package com.solsalor.sdk.billing.flow.action;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Carries no fields: a request whose only content is its id.
 */
public class FlowAction extends AbstractAction {

	@Override
	public Integer getId() {
		return StepKeys.FLOW_ACTION;
	}

	@Override
	public void readFrom(DataInputStream in) {
		// no members of this object
	}

	@Override
	public void writeTo(DataOutputStream out) {
		// no members of this object
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_0;
	}
}
