/*
 * Action carrying a two-level map with string keys whose leaves are TranscodableHashMap objects.
 * The layout is an outer count, then for each entry its key and an inner count, then for each
 * inner entry its key followed by the leaf map's own encoding.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class NestedMapAction extends AbstractAction {

  public Map entries;

  @Override
  public Integer getId() {
    return ActionIds.NESTED_MAP;
  }

  @Override
  public void readFrom(DataInputStream ds) throws IOException {
    // Replaces any earlier entries rather than adding to them.
    entries = new HashMap();
    int i = ds.readInt();
    while (i-- > 0) {
      String key = ds.readUTF();
      int j = ds.readInt();
      Map m = new HashMap();
      while (j-- > 0) {
        String k = ds.readUTF();
        TranscodableHashMap m2 = new TranscodableHashMap();
        m2.readFrom(ds);
        m.put(k, m2);
      }
      entries.put(key, m);
    }
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    // A null outer or inner map is written as count 0 and reads back as an empty HashMap;
    // {"a":{"b":{x=y}}} gives int 1, "a", int 1, "b", int 1, "x", "y".
    int l = entries == null ? 0 : entries.size();
    ds.writeInt(l);
    if (l > 0) {
      for (Iterator I = entries.entrySet().iterator(); I.hasNext();) {
        Entry entry = (Entry) I.next();
        ds.writeUTF((String) entry.getKey());
        Map inner = (Map) entry.getValue();
        int lInner = inner == null ? 0 : inner.size();
        ds.writeInt(lInner);
        if (lInner > 0) {
          for (Iterator I1 = inner.entrySet().iterator(); I1.hasNext();) {
            Entry innerEntry = (Entry) I1.next();
            ds.writeUTF((String)innerEntry.getKey());
            // Inner values must be TranscodableHashMap instances, or the cast fails.
            TranscodableHashMap map = (TranscodableHashMap) innerEntry.getValue();
            map.writeTo(ds);
          }
        }
      }
    }
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_108;
  }

}
