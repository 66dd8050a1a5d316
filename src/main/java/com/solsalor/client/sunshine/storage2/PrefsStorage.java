/*
 * Storage backed by a RecordStore that maps a fixed set of string keys to stored preference
 * entries. get and set both choose their entry by comparing the key with literal names, and they
 * ignore namespace and the class argument. Unknown keys read as null and are not written. Every
 * set ends with a flush, and TransportException from register or flush is swallowed, so a caller
 * gets no sign that a write failed.
 */
package com.solsalor.client.sunshine.storage2;

import com.solsalor.shared.PrefKeys;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.util.StringUtil;

@Deprecated
public class PrefsStorage implements Storage {
    private final RecordStore store;

    public PrefsStorage(RecordStore store) {
        this.store = store;
    }

    @Override
    public Object get(String namespace, @SuppressWarnings("rawtypes") Class clazz, String key) {
        // For the three string keys, an empty stored value skips the inner return and reaches the
        // final null. For example, a userLang stored as an empty string reads back as null, the
        // same as one never set.
        if ("userLang".equals(key)) {
            final String userLang = store.getStringValue(PrefKeys.USER_LANG, StringValue.EMPTY)
                    .getValue();
            if (!StringUtil.isEmpty(userLang)) {
                return userLang;
            }
        } else if ("lastLocaleLang".equals(key)) {
            final String lastLocaleLang = store.getStringValue(PrefKeys.LAST_LOCALE_LANG,
                    StringValue.EMPTY).getValue();
            if (!StringUtil.isEmpty(lastLocaleLang)) {
                return lastLocaleLang;
            }
        } else if ("currentSamsungPurchase".equals(key)) {
            final String currentSamsungPurchase = store.getStringValue(
                    PrefKeys.CURRENT_SAMSUNG_PURCHASE, StringValue.EMPTY).getValue();
            if (!StringUtil.isEmpty(currentSamsungPurchase)) {
                return currentSamsungPurchase;
            }
        } else if ("successfulSamsungPurchases".equals(key)) {
            // The map is returned exactly as getMap gives it, with a HashMapValue over
            // TranscodableHashMap.EMPTY as the default and no empty check.
            return store.getMap(PrefKeys.SUCCESSFUL_SAMSUNG_PURCHASES,
                    new HashMapValue(PrefKeys.SUCCESSFUL_SAMSUNG_PURCHASES,
                            TranscodableHashMap.EMPTY));
        } else if ("flexionClientInfo".equals(key)) {
            // Builds a new ConnectionStatus over the store on every read instead of reading a
            // stored entry.
            return new ConnectionStatus(store);
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String namespace, String name, Object value) {
        try {
            // Values are cast to String or TranscodableHashMap without a type check. A wrong type
            // throws ClassCastException, which the TransportException catch below does not handle.
            if ("userLang".equals(name)) {
                store.register(new StringValue(PrefKeys.USER_LANG, (String) value));
            } else if ("lastLocaleLang".equals(name)) {
                store.register(new StringValue(PrefKeys.LAST_LOCALE_LANG, (String) value));
            } else if ("currentSamsungPurchase".equals(name)) {
                store.register(new StringValue(PrefKeys.CURRENT_SAMSUNG_PURCHASE,
                        (String) value));
            } else if ("successfulSamsungPurchases".equals(name)) {
                store.register(new HashMapValue(PrefKeys.SUCCESSFUL_SAMSUNG_PURCHASES,
                        (TranscodableHashMap<String, Object>) value));
            }
            // Runs after every set, including one whose name matched none of the branches.
            store.flush();
        } catch (TransportException e) {
            // store errors are ignored
        }
    }

}
