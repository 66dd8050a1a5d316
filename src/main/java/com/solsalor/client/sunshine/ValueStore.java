/*
 * Holds arbitrary values by string key in a plain HashMap.
 */
package com.solsalor.client.sunshine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueStore {

    private Map values = new HashMap();

    public Object get(String key) {
        return values.get(key);
    }

    public List keys() {
        // Returns a fixed-size snapshot of the keys, which later puts do not change.
        return Arrays.asList((Object[]) values.keySet().toArray(new String[values.keySet().size()]));
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object getOrDefault(String key, Object defaultValue) {
        Object val = values.get(key);
        // A key stored with a null value yields the default, the same as a missing key.
        return val != null ? val : defaultValue;
    }

    public void clear() {
        values.clear();
    }

}
