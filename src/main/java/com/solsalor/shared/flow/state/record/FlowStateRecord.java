package com.solsalor.shared.flow.state.record;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Bound in BillingContext under StepKeys.FLOW_STATE_RECORD with a provider; no field of it is read anywhere, so
 * it carries none and only its id goes on the wire.
 */
public class FlowStateRecord extends AbstractAction {

    @Override
    public Integer getId() {
        return StepKeys.FLOW_STATE_RECORD;
    }

    @Override
    public void readFrom(DataInputStream in) {
    }

    @Override
    public void writeTo(DataOutputStream out) {
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_75;
    }
}
