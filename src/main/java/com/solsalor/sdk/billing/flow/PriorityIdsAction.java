/*
 * Pairs an int priority with a set of item id strings. visit sets only the priority, taking it
 * from the channel id in a RecordStore or from a fallback id. The stream form is the priority, a
 * count, and that many UTF strings.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PriorityIdsAction extends BaseFlowElement implements ConnectionVisitor {
  
  public Set itemIds;

  public int priority;

  @Override
  public Integer getId() {
    return ElementIds.CND_GET_PRIORITY_IDS;
  }
  
  @Override
  public void visit(RecordStore recordStore) {
    priority = recordStore.getStatusListener(ElementIds.CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
    // A value of 0 or below means unset, so the fallback channel id is read and kept whatever its
    // value.
    if (priority <= 0) {
      priority = recordStore.getStatusListener(ElementIds.FALLBACK_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
    }
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    priority = in.readInt();
    // A fresh set is always built, so a null set, written as count 0, reads back as an empty set.
    itemIds = new HashSet();
    int N = in.readInt();
    for (int i = 0; i < N; i++) {
      String itemId = in.readUTF();
      itemIds.add(itemId);
    }
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(priority);
    int N = itemIds == null ? 0 : itemIds.size();
    out.writeInt(N);
    if (N > 0) {
      // HashSet order is unspecified, so the ids may be written in any order.
      for (Iterator iterator = itemIds.iterator(); iterator.hasNext();) {
        String itemId = (String) iterator.next();
        out.writeUTF(itemId);
      }
    }
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_3;
  }

}
