package com.solsalor.shared.flow.layout;

import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Server request to write one preference (PreferenceWriteAction); key and value are written as UTF.
 */
public class PreferenceEntry extends AbstractAction {
    public String key;
    public String value;

    @Override
    public Integer getId() {
        return MessageTypes.PREFERENCE_WRITE;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        key = input.readUTF();
        value = input.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeUTF(key);
        output.writeUTF(value);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
