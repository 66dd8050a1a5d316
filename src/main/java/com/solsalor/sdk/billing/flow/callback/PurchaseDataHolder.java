package com.solsalor.sdk.billing.flow.callback;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Data-only binding: carries no fields, only its id.
 */
public class PurchaseDataHolder extends BaseFlowElement {

    @Override
    public Integer getId() {
        return StepKeys.PURCHASE_DATA_HOLDER;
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
