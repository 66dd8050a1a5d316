/*
 * An ObjectHandler that passes the ClientComponent given at construction to any handled object
 * implementing InfoReceiver and ignores all other objects.
 */
package com.solsalor.client.context;

import com.solsalor.shared.ObjectHandler;

public class ClientInfoDispatcher implements ObjectHandler {

    private final ClientComponent target;

    public ClientInfoDispatcher(ClientComponent target) {
        this.target = target;
    }

    @Override
    public void handle(Object service) {
        if (service instanceof InfoReceiver) {
            ((InfoReceiver) service).receive(target);
        }
    }

}
