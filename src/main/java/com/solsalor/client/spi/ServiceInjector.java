package com.solsalor.client.spi;

import com.solsalor.sdk.billing.BillingReceiver;
import com.solsalor.shared.ObjectHandler;

public class ServiceInjector implements ObjectHandler {

    private final ServiceRegistry registry;

    public ServiceInjector(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void handle(Object object) {
        if (object instanceof BillingReceiver) {
            BillingReceiver receiver = (BillingReceiver) object;
            receiver.receive(this.registry.getConfig());
        }

    }

}
