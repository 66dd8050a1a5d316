/*
 * Flow action identified only by SPACER_ACTION. It carries no payload, so reading and writing
 * leave the stream untouched, and it reports FIRST as its version.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SpacerStep extends AbstractAction {
    @Override
    public Integer getId() {
        return Ids.SPACER_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) {
    }

    @Override
    public void writeTo(DataOutputStream output) {
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
