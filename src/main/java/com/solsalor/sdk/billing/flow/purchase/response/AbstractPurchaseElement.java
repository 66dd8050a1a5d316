/*
 * Shared wire layout for purchase response elements: key, then owner and source only when the
 * product version is at least V_3_4_118, then the extras map, then the subclass body through
 * readBody or writeBody. readFrom is final, so subclasses control only the body part of the read.
 * accept fills owner and source from the result source's getMcc and getMnc values.
 */
package com.solsalor.sdk.billing.flow.purchase.response;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

abstract class AbstractPurchaseElement
        extends BaseFlowElement
        implements ProductVisitor, Visitor {

    public String key;

    public String owner;

    public String source;

    public final TranscodableHashMap extras = new TranscodableHashMap();

    @Override
    public void accept(ActivityResultSource resultSource) {
        owner = resultSource.getMcc();
        source = resultSource.getMnc();
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        key = in.readUTF();
        // Must match the version check in writeTo, or every later field is read at the wrong
        // offset.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            owner = in.readUTF();
            source = in.readUTF();
        }
        extras.readFrom(in);
        readBody(in);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(key);
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
            // A null owner or source goes out as an empty string, since writeUTF throws
            // NullPointerException on null; the reader then gets "" back, not null.
            out.writeUTF(StringUtil.coerceToEmptyIfNull(owner));
            out.writeUTF(StringUtil.coerceToEmptyIfNull(source));
        }
        extras.writeTo(out);
        writeBody(out);
    }

    abstract protected void readBody(DataInputStream in) throws IOException;

    abstract protected void writeBody(DataOutputStream out) throws IOException;
}
