package com.solsalor.shared.flow.common;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Bound in BillingContext under StepKeys.FLOW_STEP_RESULT with a handler; no field of it is read anywhere, so
 * it carries none and only its id goes on the wire.
 */
public class FlowStepResult extends AbstractAction {

    @Override
    public Integer getId() {
        return StepKeys.FLOW_STEP_RESULT;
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
