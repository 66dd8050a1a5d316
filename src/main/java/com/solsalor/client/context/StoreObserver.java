package com.solsalor.client.context;

import com.solsalor.shared.c.RecordStore;

/**
 * Observes store data (e.g. device info).
 */
public interface StoreObserver {

    /**
     * Sets tracked store.
     *
     * @param store the tracked store.
     */
    public void register(RecordStore store);

    /**
     * Unsets tracked store.
     *
     * @param store the expected store.
     */
    public void unregister(RecordStore store);
}
