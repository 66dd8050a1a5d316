package com.solsalor.client.spi;

import com.solsalor.spi.common.client.Service;

import java.util.Map;
import java.util.Set;

public interface ServiceRegistry {

    /**
     * @return A set of providers of a specific Service.
     */
    Set getProviders(String serviceName);

    /**
     * @return A set of service names that match the given capability.
     */
    Set getServiceNames(String capability) throws ServiceLoaderException;

    Service getService(String serviceName, String provider) throws ServiceLoaderException;

    /**
     * @return The complete registered services configuration.
     */
    Map getConfig();

}
