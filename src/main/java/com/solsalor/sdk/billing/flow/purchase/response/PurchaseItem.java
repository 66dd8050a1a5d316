/*
 * Deprecated purchase response element whose body carries index, sku, quantity and label, in that
 * order, after the shared header. visit fills quantity and label from a RecordStore instead of the
 * stream.
 */
package com.solsalor.sdk.billing.flow.purchase.response;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProtocolIds;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class PurchaseItem
        extends AbstractPurchaseElement
        implements ConnectionVisitor {

    public int index;

    public String sku;

    public int quantity;

    public String label;

    @Override
    public Integer getId() {
        return ProtocolIds.PURCHASE_ITEM;
    }

    @Override
    public void visit(RecordStore recordStore) {
        quantity = recordStore.getListener(ProtocolIds.LISTENER_KEY).getValue();
        // A listener value of 0 or less, such as -1, falls back to the status listener read with
        // IntegerProperty.DEFAULT; that fallback value is kept even when it is also 0 or less.
        if (quantity <= 0) {
            quantity = recordStore.getStatusListener(ProtocolIds.STATUS_LISTENER_KEY,
                    IntegerProperty.DEFAULT).getValue();
        }
        label = recordStore.getNetworkType(ProtocolIds.NETWORK_TYPE_KEY).getValue();
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_78;
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException {
        // This order must mirror writeBody exactly; sku and label pass through writeUTF, so both
        // must be non-null when written.
        index = in.readInt();
        sku = in.readUTF();
        quantity = in.readInt();
        label = in.readUTF();
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(index);
        out.writeUTF(sku);
        out.writeInt(quantity);
        out.writeUTF(label);
    }
}
