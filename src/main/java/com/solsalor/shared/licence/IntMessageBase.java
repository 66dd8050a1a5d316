/*
 * Holds the same single-int payload as IntMessage, but as a flow element rather than an action,
 * tagged with Constants.TYPE_INT_MESSAGE_BASE; the value goes over the wire as one four-byte int,
 * so readFrom must meet exactly what writeTo produced.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntMessageBase extends BaseFlowElement {

    private int value;

    public IntMessageBase() {
    }

    public IntMessageBase(int id) {
        this.value = id;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_INT_MESSAGE_BASE;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        this.value = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_128;
    }

    /**
     * Holds 0 until the constructor or readFrom sets it.
     */
    public int getValue() {
        return value;
    }
}
