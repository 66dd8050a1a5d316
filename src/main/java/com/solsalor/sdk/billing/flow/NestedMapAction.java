/*
 * Serializes a map whose values are maps of String to String. writeTo writes the outer count, then
 * calls writeEntries for each outer key; writeEntries writes the inner count, the outer key and
 * the inner pairs through writeEntry. readFrom and readEntries read these back in the same order.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Key set Value1: key, value
 * Key set Value2: key, value 
 *
 */
public class NestedMapAction extends AbstractAction {
  
  public Map entries;

  @Override
  public Integer getId() {
    return ElementIds.CA_NESTED_MAP;
  }
  
  /**
   * Reads one outer entry. The key comes after the count, so a count of 0 means no key was written
   * and nothing is added; this is why empty or null inner maps vanish after a round trip.
   */
  private static void readEntries(DataInputStream in, Map entries) throws IOException {
    int N = in.readInt();
    if (N > 0) {
      String key = in.readUTF();
      Map map = new HashMap();
      for (int i = 0; i < N; i++) {
        readEntry(in, map);
      }
      entries.put(key, map);
    }
  }
  
  private static void readEntry(DataInputStream in, Map entries) throws IOException {
    String key = in.readUTF();
    String value = in.readUTF();
    entries.put(key, value);
  }
  
  private static void writeEntry(String key, String value, DataOutputStream out) throws IOException {
    out.writeUTF(key);
    out.writeUTF(value);
  }
  
  private static void writeEntries(String key, Map entries, DataOutputStream out) throws IOException {
    int N = entries == null ? 0 : entries.size();
    // The count is always written so the reader stays aligned for empty maps
    out.writeInt(N);
    if (N > 0) {
    
      out.writeUTF(key);

      Set keys = entries.keySet();
      for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
        // Keys and values are cast to String, so any other type throws ClassCastException here.
        String key2 = (String) iterator.next();
        String value = (String) entries.get(key2);
        writeEntry(key2, value, out);
      }
    }
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    // When the count is 0, entries is left as it was, so a null map stays null instead of becoming
    // empty.
    int n = in.readInt();
    if (n > 0) {
      entries = new HashMap();
      for (int i = 0; i < n; i++) {
        readEntries(in, entries);
      }
    }
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    int N = entries == null ? 0 : entries.size();
    out.writeInt(N);
    if (N > 0) {
      Set keys = entries.keySet(); 
      for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
        String key = (String) iterator.next();
        writeEntries(key, (Map) entries.get(key), out);
      }
    }
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_8;
  }

}
