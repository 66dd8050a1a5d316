/*
 * Callback that receives a ConnectionStatus snapshot read from a RecordStore.
 */
package com.solsalor.shared.c;

public interface StatusListener {
    void accept(ConnectionStatus object);
}
