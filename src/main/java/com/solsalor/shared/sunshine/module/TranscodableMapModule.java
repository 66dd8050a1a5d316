/*
 * Sends a map of String keys to TranscodableHashMap values as a standalone action. It uses the
 * same layout that ImageInfoModule appends after its superclass fields: an int entry count, then
 * for each entry a UTF key followed by the map's own serialized form. readFrom always builds a
 * fresh HashMap, while writeTo needs entries to be set.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Defines a transcodable module which holds a {@link Map} with String keys and
 * {@link TranscodableHashMap} values.
 *
 */
public class TranscodableMapModule extends AbstractAction {

    public Map entries;

    @Override
    public Integer getId() {
        return Ids.TRANSCODABLE_MAP_MODULE_ID;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        // A count of zero or less skips the loop and leaves entries as an empty map.
        int mapItemSize = stream.readInt();
        entries = new java.util.HashMap();
        for (int i=0;i<mapItemSize;i++) {
            String key = stream.readUTF();
            TranscodableHashMap imageMap = new TranscodableHashMap();
            imageMap.readFrom(stream);
            // A key that appears twice keeps only the map read last.
            this.entries.put(key, imageMap);
        }
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(entries.size());
        // Iteration order is whatever the map gives, and each key and value must have the types
        // cast below, or ClassCastException is thrown mid-write.
        for (Iterator iter=entries.entrySet().iterator();iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            stream.writeUTF((String)entry.getKey());
            ((TranscodableHashMap)entry.getValue()).writeTo(stream);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_83;
    }

}
