/*
 * Maps service ids to provider factories. The map is static, so every instance sees the same
 * registrations. Registering an id again replaces its factory, and an unknown id yields null.
 */
package com.solsalor.client.spi;

import com.solsalor.spi.core.client.SpiServiceProviderFactory;

import java.util.HashMap;
import java.util.Map;

public class SpiFactoryRegistry {
    private static final Map factories = new HashMap();

    public SpiServiceProviderFactory getFactory(String serviceId) {
        return (SpiServiceProviderFactory) factories.get(serviceId);
    }

    public void registerFactory(String serviceId, SpiServiceProviderFactory factory) {
        factories.put(serviceId, factory);
    }

}
