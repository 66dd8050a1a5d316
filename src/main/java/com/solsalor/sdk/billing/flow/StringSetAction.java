/*
 * Serializes a set of strings as a count followed by that many UTF strings.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StringSetAction extends AbstractAction {
  
  public Set tokens;

  @Override
  public Integer getId() {
    return ElementIds.CA_SET_STRING;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    // A new set is always built, so a null set written as count 0 reads back as empty, and
    // duplicate strings in the stream collapse into one.
    tokens = new HashSet();
    int N = in.readInt();
    for (int i = 0; i < N; i++) {
      String token = in.readUTF();
      tokens.add(token);
    }
    
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    int N = tokens == null ? 0 : tokens.size();
    out.writeInt(N);
    if (N > 0) {
      for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
        // Each element is cast to String, so an element of any other type throws
        // ClassCastException.
        String key = (String) iterator.next();
        out.writeUTF(key);
      }
    }
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_3;
  }

}
