package com.solsalor.spi.core.client;

import com.solsalor.spi.common.client.Service;
import com.solsalor.util.di.ComponentFactory;

import java.util.Map;

/**
 * Builds a provider's service from its configuration, resolving constructor arguments through
 * the component factory.
 */
public interface SpiServiceProviderFactory {

    Service create(String provider, Map config, ComponentFactory componentFactory) throws Exception;
}
