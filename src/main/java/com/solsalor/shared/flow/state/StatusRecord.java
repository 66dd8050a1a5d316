package com.solsalor.shared.flow.state;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.NetworkType;
import com.solsalor.shared.c.NetworkTypeHolder;
import com.solsalor.shared.c.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * state is not serialized. After readFrom it keeps its earlier value, which is OFF unless setState
 * was called.
 */
public class StatusRecord extends BaseFlowElement implements NetworkTypeHolder, ConnectionVisitor, Marker2 {
    public int code;
    public String name;
    private NetworkType state;

    public StatusRecord() {
        this.state = NetworkType.OFF;
    }

    public StatusRecord(Map map) {
        this.state = NetworkType.OFF;
    }

    @Override
    public Integer getId() {
        return Constants.STATUS_RECORD_ID;
    }

    @Override
    public void setNetworkType(NetworkType state) {
        this.state = state;
    }

    @Override
    public void visit(RecordStore recordStore) {
        this.code = recordStore.getListener(Constants.KEY_ALTERNATE_CHANNEL_ID).getValue();
        this.name = recordStore.getNetworkType(Constants.KEY_CONSUMER_ID).getValue();
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // Unlike the other records, name comes before code in the stream, and writeTo must keep
        // the same order.
        this.name = dataInputStream.readUTF();
        this.code = dataInputStream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // name must be non-null, because writeUTF rejects null.
        dataOutputStream.writeUTF(this.name);
        dataOutputStream.writeInt(this.code);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_3_3;
    }

    @Override
    public NetworkType getType() {
        return this.state;
    }
}
