/*
 * Purchase result element whose body, after the header written by AbstractPurchaseElement, is one
 * 4-byte int value; readBody and writeBody touch only that int, leaving key, owner, source and
 * extras to the parent.
 */
package com.solsalor.sdk.billing.flow.purchase.response;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProtocolIds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DeliverPurchaseResultAction extends AbstractPurchaseElement {

    public int value;

    @Override
    public Integer getId() {
        return ProtocolIds.DELIVER_PURCHASE_RESULT;
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_78;
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException {
        value = in.readInt();
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(value);
    }
}
