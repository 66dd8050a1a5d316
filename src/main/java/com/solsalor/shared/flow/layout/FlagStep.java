/*
 * Flow action holding one Boolean flag, identified by FLAG_ACTION. The flag goes on the stream
 * only when the product version is V_3_1_0 or later.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlagStep extends AbstractAction {
    public Boolean flag;

    //for serialization
    public FlagStep() {
        flag = Boolean.FALSE;
    }

    public FlagStep(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Integer getId() {
        return Ids.FLAG_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        // Older products send no flag byte, so the field keeps the value it already had (FALSE
        // from the no-argument constructor).
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_1_0)) {
            flag = input.readBoolean();
        }
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        // Uses the same version check as readFrom, so reader and writer agree on whether the byte
        // is present.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_1_0)) {
            output.writeBoolean(flag);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
