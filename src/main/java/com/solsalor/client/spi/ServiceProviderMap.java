/*
 * Exposes four raw maps covering services, providers, provider types, configs and factory classes.
 */
package com.solsalor.client.spi;

import java.util.Map;

public interface ServiceProviderMap {

    Map getServiceProviders();

    Map getProviderTypes();

    Map getProviderConfigs();

    Map getProviderClasses();
}
