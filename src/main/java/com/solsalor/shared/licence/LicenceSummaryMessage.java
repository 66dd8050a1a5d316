/*
 * Carries a name and type as a flow element. visit fills them from a RecordStore by looking up
 * Constants.KEY_NAME and Constants.KEY_TYPE, passing an EMPTY fallback with each; readFrom and
 * writeTo then move the pair as a UTF string followed by a four-byte int.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LicenceSummaryMessage extends BaseFlowElement implements com.solsalor.shared.c.ConnectionVisitor {

    private String name;
    private int type;

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_SUMMARY;
    }

    @Override
    public void visit(RecordStore recordStore) {
        this.name = recordStore.getStringValue(com.solsalor.shared.Constants.KEY_NAME, StringValue.EMPTY).getValue();
        this.type = recordStore.getStatusListener(com.solsalor.shared.Constants.KEY_TYPE, IntegerProperty.EMPTY).getValue();
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        this.name = in.readUTF();
        this.type = in.readInt();
    }

    /**
     * name must already be set by visit or readFrom, since a default-constructed instance holds
     * null and writeUTF cannot write it.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(type);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_133;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
