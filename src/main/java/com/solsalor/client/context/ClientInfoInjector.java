/*
 * An ObjectHandler that, for each handled object implementing StatusListener, fetches a
 * ConnectionStatus from Storage and passes it to accept; other objects are ignored.
 */
package com.solsalor.client.context;

import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.shared.ObjectHandler;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.c.StatusListener;

public class ClientInfoInjector implements ObjectHandler {

    private Storage provider;

    public ClientInfoInjector(Storage provider) {
        this.provider = provider;
    }

    @Override
    public void handle(Object link) {
        if (link instanceof StatusListener) {
            // The status is fetched again on every call with fixed namespace and key strings, so
            // each listener gets the value stored when it is handled.
            ConnectionStatus info = (ConnectionStatus) provider.get(
                    "android-client-shared", ConnectionStatus.class,
                    "flexionClientInfo");
            ((StatusListener) link).accept(info);
        }

    }

}
