/*
 * Flow action holding an int layout id, identified by LAYOUT_ID_ACTION. Its wire form is a single
 * int, read and written symmetrically.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class LayoutIdStep extends AbstractAction {
    public int layoutId;

    public LayoutIdStep() {
    }

    public LayoutIdStep(int layoutId) {
        this.layoutId = layoutId;
    }

    public LayoutIdStep(Map map) {
        // Parses the string under "layoutId"; if the key is missing or the value is not numeric,
        // Integer.valueOf throws NumberFormatException.
        layoutId = Integer.valueOf((String) map.get("layoutId"));
    }

    @Override
    public final Integer getId() {
        return Ids.LAYOUT_ID_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        this.layoutId = input.readInt();
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(layoutId);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
