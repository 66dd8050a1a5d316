/*
 * Flow action holding a pin code string, identified by PIN_CODE_ACTION. Its wire form is one
 * modified-UTF-8 string with a two-byte length prefix.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class PinCodeStep extends AbstractAction {
    public String pinCode;

    public PinCodeStep() {
    }

    public PinCodeStep(Map map) {
        // Left null if the map has no "pinCode" entry.
        pinCode = (String) map.get("pinCode");
    }

    @Override
    public Integer getId() {
        return Ids.PIN_CODE_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        pinCode = input.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        // writeUTF throws UTFDataFormatException if the encoded string exceeds 65535 bytes.
        output.writeUTF(pinCode);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
