/*
 * Flow action pairing an int view id with a View, identified by VIEW_ACTION. Its wire form is the
 * id followed by the view's own serialized bytes.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.ui.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewStep extends AbstractAction {
    public Integer viewId;
    public View view;

    //for serialization
    public ViewStep() {
    }

    public ViewStep(Integer id, View view) {
        this.viewId = id;
        this.view = view;
    }

    @Override
    public final Integer getId() {
        return Ids.VIEW_ACTION;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        viewId = input.readInt();
        // A fresh View reads itself from the bytes right after the id; this order mirrors writeTo
        // and must stay in step with it.
        view = new View();
        view.readFrom(input);
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(viewId);
        view.writeTo(output);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }
}
