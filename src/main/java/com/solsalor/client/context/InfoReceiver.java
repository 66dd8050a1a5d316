package com.solsalor.client.context;

/**
 * Implemented by services that take the shared ClientInfoHolder.
 */
public interface InfoReceiver {
    public void receive(ClientInfoHolder toWrite);
}
