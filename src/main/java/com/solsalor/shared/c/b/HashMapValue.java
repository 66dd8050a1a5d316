/*
 * Wraps a TranscodableHashMap under an Integer key, serialised as the 4-byte key followed by the
 * map's own encoding.
 */
package com.solsalor.shared.c.b;

import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HashMapValue extends TranscodableHashMap implements ProductTranscodable {

    private Integer key;
    
    private TranscodableHashMap map;

    public HashMapValue() { }

    public HashMapValue(Integer key, TranscodableHashMap map) {
        this.key = key;
        this.map = map;
    }

    @Override
    public Integer getId() {
        return key;
    }

    @Override
    public void readFrom(DataInputStream input) throws IOException {
        this.key = input.readInt();
        // Each read creates a fresh map, so a map handed out earlier by getMap is not changed by
        // reading.
        this.map = new TranscodableHashMap();
        map.readFrom(input);
    }

    @Override
    public void writeTo(DataOutputStream output) throws IOException {
        // The map must be set, either by the second constructor or by readFrom; an instance made
        // with the no-argument constructor fails here.
        output.writeInt(this.key);
        map.writeTo(output);
    }

    public TranscodableHashMap getMap() {
        return this.map;
    }

    @Override
    public String toString() {
        return "TranscodableHashMapValue [id=" + key + ", value=" + map
                + "]";
    }
}
