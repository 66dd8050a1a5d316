/*
 * Holds one operator purchase flow record, filled either from visitor callbacks or from a binary
 * stream, and written back to a stream. readFrom and writeTo mirror each other field by field:
 * operatorName, userId and flags, then the two reference strings only when the product version is
 * at least V_3_4_118, then a length-prefixed payload, then a key count where each key is followed
 * by a count-prefixed list of strings. Any change to one method's order or version check must be
 * made in the other too, or later fields get read from the wrong bytes.
 */
package com.solsalor.sdk.billing.flow.operator.purchase;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.TypeIds;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.c.StatusListener;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseFlowData extends BaseFlowElement implements ProductVisitor, Visitor, StatusListener {

  public String userId;

  public int flags;

  public byte[] payload;

  public Map parameters;

  public String operatorName;

  public String referenceId;

  public String referenceKey;

  @Override
  public Integer getId() {
    return TypeIds.PURCHASE_FLOW_DATA;
  }

  @Override
  public void accept(ActivityResultSource activityResultSource) {
    // Copies the two values from the activity result source into the reference fields; this
    // overwrites anything that readFrom set.
    this.referenceId = activityResultSource.getMcc();
    this.referenceKey = activityResultSource.getMnc();
  }

  @Override
  public void accept(ConnectionStatus connectionStatus) {
    // The connection status label becomes the user id and its count becomes the flags.
    this.userId = connectionStatus.getLabel();
    this.flags = connectionStatus.getCount();
  }

  @Override
  public void readFrom(final DataInputStream dataIn) throws IOException {
    operatorName = dataIn.readUTF();
    userId = dataIn.readUTF();
    flags = dataIn.readInt();

    // This check must match the one in writeTo; otherwise the payload length would be read from
    // the bytes of the reference strings.
    if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
      referenceId = dataIn.readUTF();
      referenceKey = dataIn.readUTF();
    }

    int length = dataIn.readInt();

    // A zero length still allocates an empty array instead of leaving null, so writeTo can always
    // take payload.length after a read.
    payload = new byte[length];
    if (length != 0) {
      dataIn.readFully(payload, 0, length);
    }

    length = dataIn.readInt();
    // Each value is a List of strings keyed by its name; being a HashMap, the order of keys from
    // the stream is not kept.
    parameters = new HashMap(length);
    for (int i = 0; i < length; i++) {
      String key = dataIn.readUTF();
      int itemCount = dataIn.readInt();
      List items = new ArrayList(itemCount);
      for (int j = 0; j < itemCount; j++) {
        items.add(dataIn.readUTF());
      }
      parameters.put(key, items);
    }
  } // readFrom()


  @Override
  public void writeTo(final DataOutputStream dataOut) throws IOException {
    // writeUTF needs non-null strings, so operatorName and userId must be set before writing; only
    // the later strings are coerced.
    dataOut.writeUTF(operatorName);
    dataOut.writeUTF(userId);
    dataOut.writeInt(flags);

    if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_118)) {
      // Null reference fields are written as empty strings, so a null that is written and read
      // back comes back as "".
      dataOut.writeUTF(StringUtil.coerceToEmptyIfNull(referenceId));
      dataOut.writeUTF(StringUtil.coerceToEmptyIfNull(referenceKey));
    }

    // payload must be non-null here; an empty array writes a zero length and no bytes.
    dataOut.writeInt(payload.length);
    dataOut.write(payload);

    // The key count goes first because the reader loops on it; for example, two keys with one item
    // each write 2, then key, 1, item, key, 1, item.
    dataOut.writeInt(parameters.keySet().size());
    for (Iterator iterator = parameters.keySet().iterator(); iterator.hasNext(); ) {
      String key = (String) iterator.next();
      List items = (List) parameters.get(key);
      dataOut.writeUTF(StringUtil.coerceToEmptyIfNull(key));
      dataOut.writeInt(items.size());

      for (Iterator iterator1 = items.iterator(); iterator1.hasNext(); ) {
        String string = (String) iterator1.next();
        dataOut.writeUTF(StringUtil.coerceToEmptyIfNull(string));
      }
    }
  } // writeTo()

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_93;
  }

}
