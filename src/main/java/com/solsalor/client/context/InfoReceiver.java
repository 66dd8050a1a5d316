package com.solsalor.client.context;

/**
 * Implemented by services that take the shared ClientComponent.
 */
public interface InfoReceiver {
    public void receive(ClientComponent toWrite);
}
