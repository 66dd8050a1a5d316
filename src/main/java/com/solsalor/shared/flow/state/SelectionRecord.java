package com.solsalor.shared.flow.state;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.layout.BaseFlowStep;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class SelectionRecord extends BaseFlowStep implements ProductVisitor, Visitor, ConnectionVisitor {
    public int code;
    public String name;
    public String extra;
    public Set values;

    @Override
    public Integer getId() {
        return Constants.SELECTION_RECORD_ID;
    }

    @Override
    public void accept(ActivityResultSource activityResultSource) {
        this.name = activityResultSource.getMcc();
        this.extra = activityResultSource.getMnc();
    }

    @Override
    public void visit(RecordStore recordStore) {
        this.code = recordStore.getStatusListener(Constants.KEY_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
        // No positive channel id stored: fall back to the alternate key.
        if (this.code <= 0) {
            this.code = recordStore.getStatusListener(Constants.KEY_ALTERNATE_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
        }
    }

    /**
     * extra sits between name and the value set and exists only from V_3_4_118. This gate must
     * match writeTo, or the set count is read from the wrong bytes.
     */
    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        this.code = dataInputStream.readInt();
        this.name = dataInputStream.readUTF();
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            this.extra = dataInputStream.readUTF();
        }
        // Always a new set. A count of zero yields an empty set, never null.
        this.values = new HashSet();
        int readInt = dataInputStream.readInt();
        for (int i = 0; i < readInt; i++) {
            this.values.add(dataInputStream.readUTF());
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        int i = 0;
        dataOutputStream.writeInt(this.code);
        dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.name));
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.extra));
        }
        // A null set is written as count 0 and reads back as an empty set, not null. A null name
        // or extra is written as an empty string.
        if (this.values != null) {
            i = this.values.size();
        }
        dataOutputStream.writeInt(i);
        if (i > 0) {
            for (String value : (Set<String>) this.values) {
                dataOutputStream.writeUTF(value);
            }
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_101;
    }
}
