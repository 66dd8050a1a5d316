/*
 * Payload-free flow action whose id is the literal 0. Reading and writing do nothing, and it
 * reports V_3_2_0 as its version.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class NoOpStep extends AbstractAction {
    public NoOpStep() {
    }

    /**
     * The map is accepted but ignored, since the action has no fields.
     */
    public NoOpStep(Map map) {
    }

    @Override
    public final Integer getId() {
        return 0;
    }

    @Override
    public void readFrom(DataInputStream input) {
    }

    @Override
    public void writeTo(DataOutputStream output) {
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_2_0;
    }
}
