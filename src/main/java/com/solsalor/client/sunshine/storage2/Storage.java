package com.solsalor.client.sunshine.storage2;

/**
 * Gets and sets named values of the app.
 *
 * It looks like a getter/setter pair, but no field stands behind it: the key
 * selects the value, e.g. "userLang".
 */
public interface Storage {

    /**
     * Returns null when nothing is held under the key, as PrefsStorage does.
     */
    Object get(String namespace, @SuppressWarnings("rawtypes") Class clazz, String key);

    void set(String namespace, String name, Object value);

}
