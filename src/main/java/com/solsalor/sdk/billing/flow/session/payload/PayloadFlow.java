/*
 * Flow element carrying a user-id string, a code, a signature and, from product version 3.4.118
 * on, a revision. visit fills code and value from the record store, while signature and revision
 * are set only by readFrom or directly. The revision int is written and read only when
 * getProductInfo reports at least V_3_4_118, so both ends of the stream must see the same version
 * for the layout to line up.
 */
package com.solsalor.sdk.billing.flow.session.payload;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PayloadFlow extends BaseFlowElement implements ConnectionVisitor {

  public String value;
  public int code;
  public String signature;
  public int revision;

  @Override
  public Integer getId() {
    return Ids.PAYLOAD_FLOW;
  }

  @Override
  public void visit(RecordStore store) {
    code = store.getStatusListener(Ids.CODE, IntegerProperty.EMPTY).getValue();
    // falls back to the second key when the first one holds no code
    if (code == 0) {
      code = store.getStatusListener(Ids.FALLBACK_CODE, IntegerProperty.EMPTY).getValue();
    }

    // The EMPTY default is passed to the lookup, so a missing USER_ID record still yields that
    // default's value.
    value = store.getStringValue(Ids.USER_ID, StringValue.EMPTY).getValue();
  }

  @Override
  public void readFrom(DataInputStream reader) throws IOException {
    // Field order must match writeTo: value, code, signature, then revision.
    value = reader.readUTF();
    code = reader.readInt();
    signature = reader.readUTF();
    // For example, at 3.4.117 the stream holds value, code and signature only, and revision keeps
    // its prior value (0 on a new object); at 3.4.118 four more bytes are read.
    if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
      revision = reader.readInt();
    }
  }

  @Override
  public void writeTo(DataOutputStream writer) throws IOException {
    writer.writeUTF(value);
    writer.writeInt(code);
    writer.writeUTF(signature);
    if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
      writer.writeInt(revision);
    }
  }

  @Override
  public ProductVersion getVersion() {
    // This version is separate from the 3.4.118 check, which decides the revision field.
    return ProductVersion.V_3_4_85;
  }

}
