package com.solsalor.shared.flow.state;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.NetworkType;
import com.solsalor.shared.c.NetworkTypeHolder;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * state starts as OFF in both constructors and is stored by ordinal. Both constructors and
 * readFrom give tags a set, which writeTo relies on because it reads tags.size() without a null
 * check.
 */
public class StateRecord extends BaseFlowElement implements ProductVisitor, NetworkTypeHolder, Visitor, ConnectionVisitor, Marker2 {
    public int code;
    public String label;
    public int count;
    public long timestamp;
    public Set tags;

    public String authToken;

    public String refreshToken;

    private NetworkType state;

    public String extraKey;
    public String extraValue;

    public StateRecord() {
        tags = new HashSet();
        state = NetworkType.OFF;
    }

    public StateRecord(Map map) {
        this.tags = new HashSet();
        this.state = NetworkType.OFF;
    }

    @Override
    public final Integer getId() {
        return Constants.STATE_RECORD_ID;
    }

    @Override
    public void setNetworkType(NetworkType state) {
        this.state = state;
    }

    @Override
    public void accept(ActivityResultSource activityResultSource) {
        this.extraKey = activityResultSource.getMcc();
        this.extraValue = activityResultSource.getMnc();
    }

    @Override
    public void visit(RecordStore recordStore) {
        this.code = recordStore.getListener(Constants.KEY_CHANNEL_ID).getValue();
        this.label = recordStore.getNetworkType(Constants.KEY_CONSUMER_ID).getValue();
        this.count = recordStore.getListener(Constants.KEY_COUNT).getValue();
        this.timestamp = recordStore.getLongValue(Constants.KEY_TIMESTAMP, LongValue.ZERO).getValue();
        this.authToken = recordStore.getStringValue(Constants.KEY_COUNTRY, StringValue.DEFAULT).getValue();
        this.refreshToken = recordStore.getStringValue(Constants.KEY_LANGUAGE, StringValue.DEFAULT).getValue();
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        this.code = dataInputStream.readInt();
        this.label = dataInputStream.readUTF();
        this.count = dataInputStream.readInt();
        this.timestamp = dataInputStream.readLong();
        ProductVersion version = getProductInfo().getProductVersion();
        // A new set on each read, so tags from an earlier read never carry over. Streams older
        // than V_3_4_5 leave it empty.
        this.tags = new HashSet();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_2_0)) {
            // The stored number is state.ordinal() from writeTo, so this lookup needs all() in
            // declaration order. Reordering or inserting NetworkType constants changes what stored
            // records mean, and an out-of-range number throws ArrayIndexOutOfBoundsException.
            this.state = NetworkType.values()[dataInputStream.readInt()];
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_5)) {
                int readInt = dataInputStream.readInt();
                for (int i = 0; i < readInt; i++) {
                    this.tags.add(dataInputStream.readUTF());
                }
                this.authToken = dataInputStream.readUTF();
                this.refreshToken = dataInputStream.readUTF();
            }
        }
        // These two fields come last, after the tokens, matching writeTo.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            this.extraKey = dataInputStream.readUTF();
            this.extraValue = dataInputStream.readUTF();
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.code);
        dataOutputStream.writeUTF(this.label);
        dataOutputStream.writeInt(this.count);
        dataOutputStream.writeLong(this.timestamp);
        ProductVersion version = getProductInfo().getProductVersion();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_2_0)) {
            dataOutputStream.writeInt(this.state.ordinal());
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_5)) {
                // The count is written first, then each tag. Every element must be a String, and
                // authToken and refreshToken must be non-null because writeUTF rejects null.
                dataOutputStream.writeInt(this.tags.size());
                for (String tag : (Set<String>) this.tags) {
                    dataOutputStream.writeUTF(tag);
                }
                dataOutputStream.writeUTF(this.authToken);
                dataOutputStream.writeUTF(this.refreshToken);
            }
        }
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.extraKey));
            dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.extraValue));
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.FIRST;
    }

    @Override
    public NetworkType getType() {
        return this.state;
    }
}
