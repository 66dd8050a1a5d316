/*
 * Reads the map stored under MAP_KEY from a RecordStore, passing getProperty a HashMapValue that
 * wraps TranscodableHashMap.EMPTY as the default.
 */
package com.solsalor.shared.sunshine.serialization;

import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.flow.TranscodableHashMap;

public class MapLoader {

    public static TranscodableHashMap load(final RecordStore recordStore) {
        return recordStore.getProperty(RecordKeys.MAP_KEY, new HashMapValue(RecordKeys.MAP_KEY, TranscodableHashMap.EMPTY)).getMap();
    }

}
