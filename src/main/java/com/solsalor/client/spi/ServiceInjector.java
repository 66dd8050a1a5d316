/*
 * Hands the registry's complete service configuration map to any handled object that is a
 * MapReceiver, and every other object is ignored.
 */
package com.solsalor.client.spi;

import com.solsalor.sdk.billing.MapReceiver;
import com.solsalor.shared.ObjectHandler;

public class ServiceInjector implements ObjectHandler {

    private final ServiceRegistry registry;

    public ServiceInjector(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void handle(Object object) {
        if (object instanceof MapReceiver) {
            MapReceiver receiver = (MapReceiver) object;
            receiver.receive(this.registry.getConfig());
        }

    }

}
