/*
 * Carries a name, type and display order as a flow element. displayOrder comes from the
 * constructor, while name and type are filled by accept from a ConnectionStatus label and count,
 * or by readFrom. writeTo sends name, type and displayOrder in that order, and readFrom reads them
 * back the same way.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LicenceDetailMessage extends BaseFlowElement implements com.solsalor.shared.c.StatusListener {

    private String name;
    private int type;
    private int displayOrder;

    public LicenceDetailMessage() {
    }

    public LicenceDetailMessage(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_DETAIL;
    }

    @Override
    public void accept(ConnectionStatus connectionStatus) {
        this.name = connectionStatus.getLabel();
        this.type = connectionStatus.getCount();
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        this.name = in.readUTF();
        this.type = in.readInt();
        this.displayOrder = in.readInt();
    }

    /**
     * name must already be set by accept or readFrom, since writeUTF cannot write a null string.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(type);
        out.writeInt(displayOrder);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_128;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }
}
