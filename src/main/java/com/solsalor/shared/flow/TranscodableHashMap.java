/*
 * HashMap that writes itself to a data stream as an int entry count followed by each key and value
 * as UTF strings, and reads the same layout back. NestedMapAction uses it for its innermost maps.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ITranscodable;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TranscodableHashMap<K, V> extends HashMap<K, V> implements ITranscodable {
  
  public static TranscodableHashMap EMPTY = new TranscodableHashMap(Collections.emptyMap());
  
  public TranscodableHashMap() {
    super();
  }

  @SuppressWarnings("unchecked")
  public TranscodableHashMap(int initialCapacity) {
    super(initialCapacity);
  }

  @SuppressWarnings("unchecked")
  public TranscodableHashMap(Map m) {
    super(m);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void readFrom(DataInputStream ds) throws IOException {
    // Entries are added to whatever the map already holds, and nothing is cleared first; a count
    // of zero or less adds nothing.
    int i = ds.readInt();
    while (i-- > 0){
      this.put((K) ds.readUTF(), (V) ds.readUTF());
    }   
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    int size =  size();
    ds.writeInt(size);
    if (size > 0 ) {
       for (Iterator I = entrySet().iterator(); I.hasNext();){
          // Keys and values are cast to String, so only string entries can be written; {a=b} gives
          // int 1, then "a", then "b".
          Map.Entry entry = (Map.Entry) I.next();
          ds.writeUTF((String)entry.getKey());
          ds.writeUTF(StringUtil.coerceToEmptyIfNull((String)entry.getValue()));
        }
    }
  }
  
}
