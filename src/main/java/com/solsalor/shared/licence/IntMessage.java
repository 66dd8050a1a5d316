/*
 * Carries one int as an action: readFrom and writeTo move it as a single four-byte big-endian
 * value, getId tags it with Constants.TYPE_INT_MESSAGE, and getVersion reports
 * ProductVersion.V_3_4_128.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntMessage extends AbstractAction {

    private int value;

    public IntMessage() {
    }

    public IntMessage(int value) {
        this.value = value;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_INT_MESSAGE;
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
     * Returns the int set by the constructor or the last readFrom; a default-constructed instance
     * returns 0.
     */
    public int getId2() {
        return value;
    }
}
