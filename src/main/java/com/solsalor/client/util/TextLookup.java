/*
 * Picks one entry from a list of text values in the shared MemoryStore and returns the text paired
 * with it. findIndex prefers the entry whose value contains the device id and otherwise uses a
 * stored index, falling back to a last entry equal to EMPTY_CODE. getCurrentText then writes the
 * chosen index and text back into the store. getText and getTextOrDefault build each lookup key
 * from a component id and an index.
 */
package com.solsalor.client.util;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.MemoryStore;
import com.solsalor.shared.Keys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.ui.Text;

public class TextLookup {
    private static final String PREFIX = "FlexionCU";
    private static final String EMPTY_CODE = "000";

    private static int findIndex(MemoryStore store) {
        int index;
        boolean lastEntryEmpty = false;

        ClientComponent client = ClientContextImpl.requireInstance();
        final String deviceId = client.getDeviceInfo().getDeviceId();
        if (deviceId != null) {
            int count = store.getListener(Keys.KEY_COUNT).getValue();
            index = -1;
            // Example: values "abc", "xyzD1" and EMPTY_CODE with device id "D1" give 1; with "Q"
            // nothing matches, and the empty last entry gives 2.
            for (int i = 0; i < count; ++i) {
                final Text text = getText(store, Keys.KEY_TEXT_VALUE, i);
                final String value = text.getValue();
                // tracks whether the most recently checked entry is empty
                lastEntryEmpty = EMPTY_CODE.equals(value);
                if (value.indexOf(deviceId) != -1) {
                    index = i;
                    break;
                }
            }
            // No match means the loop ran to the end, so lastEntryEmpty reflects entry count - 1; an
            // empty last entry becomes the fallback, and zero entries give -1.
            if (index == -1 && lastEntryEmpty) {
                index = count - 1;
            }
        } else {
            // Without a device id, the index saved by an earlier getCurrentText call is reused.
            index = store.getProperty(Keys.KEY_INDEX, IntegerProperty.EMPTY).getValue();
            if (index == -1) {
                // map this to the last entry for now
                int count = store.getListener(Keys.KEY_COUNT).getValue();
                final Text text = getText(store, Keys.KEY_TEXT_VALUE, count - 1);
                // A missing last entry gives null, which fails the EMPTY_CODE check and leaves the
                // index at -1.
                final String value = text == null ? null : text.getValue();
                if (EMPTY_CODE.equals(value)) {
                    index = count - 1;
                }
            }
        }

        return index;
    }

    public static Text getText(MemoryStore store, Integer component, Integer index) {
        return getTextOrDefault(store, component, index, null);
    }

    public static Text getTextOrDefault(MemoryStore store, Integer component, Integer index, Text defaultValue) {
        // The component id passes through MemoryStore.clearSubId and is combined with the index
        // into the key looked up in a fixed sub-map.
        final int clearSubId = MemoryStore.clearSubId(component.intValue());
        final Text text = (Text) store.getFromSubMap(Integer.valueOf(589824),
                store.combineKey(clearSubId,
                        index.intValue()));
        return text == null ? defaultValue : text;
    }

    public static String getCurrentText(ClientComponent comp) {
        MemoryStore store = (MemoryStore) comp.getSharedConfig();
        int index = findIndex(store);
        final String text;
        if (index != -1) {
            // Saving the index lets later calls without a device id find the same entry; the
            // returned text comes from KEY_TEXT, not from the KEY_TEXT_VALUE list used for
            // matching.
            store.register(new IntegerProperty(Keys.KEY_INDEX, Integer.valueOf(index)));
            text = getText(store, Keys.KEY_TEXT, index).getValue();
            store.register(new StringValue(Keys.KEY_CURRENT, text));
        } else {
            text = null;
        }
        return text;
    }
}
