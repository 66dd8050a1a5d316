package com.solsalor.shared.flow.state;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * revision starts at 0 and is changed only by readFrom. visit leaves it as it is.
 */
public class CounterRecord extends BaseFlowElement implements ConnectionVisitor, Marker2 {
    public Integer code;
    public String name;
    public Integer revision = Integer.valueOf(0);

    public CounterRecord() {
    }

    public CounterRecord(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public final Integer getId() {
        return Constants.COUNTER_RECORD_ID;
    }

    @Override
    public void visit(RecordStore recordStore) {
        this.code = recordStore.getListener(Constants.KEY_CHANNEL_ID).getValue();
        this.name = recordStore.getNetworkType(Constants.KEY_CONSUMER_ID).getValue();
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        this.code = dataInputStream.readInt();
        this.name = dataInputStream.readUTF();
        this.revision = dataInputStream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // code and revision are unboxed here, so a null value throws NullPointerException. The
        // no-argument constructor leaves code null until visit or readFrom sets it. name must be
        // non-null for writeUTF.
        dataOutputStream.writeInt(this.code);
        dataOutputStream.writeUTF(this.name);
        dataOutputStream.writeInt(this.revision);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_2_0;
    }
}
