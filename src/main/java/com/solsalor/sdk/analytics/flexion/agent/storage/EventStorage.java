package com.solsalor.sdk.analytics.flexion.agent.storage;

import android.content.Context;

import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.flow.state.KeyValueBundle;

/**
 * FIFO event store. init must run first; peek reads the head and remove drops it.
 */
public interface EventStorage {

    void add(KeyValueBundle event) throws StorageException ;

    FlowStatus peek() throws StorageException ;

    /**
     * Reads the element at the given position from the head without removing it.
     */
    FlowStatus peek(int index) throws StorageException;

    void close() throws StorageException ;

    int size();

    boolean isEmpty();

    void remove() throws StorageException;

    void init(Context ctx);

}
