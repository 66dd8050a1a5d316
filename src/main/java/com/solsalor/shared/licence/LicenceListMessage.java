/*
 * Sends a name and type, set by accept from a ConnectionStatus or by readFrom, plus a list of
 * licences. Whether the list goes over the wire depends on the product version from
 * getProductInfo(), checked in both readFrom and writeTo, so both peers must resolve the same
 * version or the stream goes out of step.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class LicenceListMessage extends BaseFlowElement implements com.solsalor.shared.c.StatusListener {

    private String name;
    private int type;
    private List licences;

    public LicenceListMessage() {
    }

    public LicenceListMessage(List licences) {
        this.licences = licences;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_LIST;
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

        // the licence list is only serialized from version 3.4.131 on
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_131)) {
            // Below V_3_4_131 this assignment is skipped, so licences keeps its previous value,
            // which is null for a default-constructed instance.
            licences = StreamCodec.readList(in);
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(type);

        // Below V_3_4_131 nothing is written for the list, even when licences is non-empty, so
        // older peers never receive those entries.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_131)) {
            StreamCodec.writeList(out, licences);
        }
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

    public List getLicences() {
        return licences;
    }
}
