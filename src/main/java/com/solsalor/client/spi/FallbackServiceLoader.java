/*
 * Combines two ServiceRegistry instances, asking a primary first and a fallback second. Single
 * lookups use the fallback only when the primary throws ServiceLoaderException. Listings merge the
 * answers of both registries.
 */
package com.solsalor.client.spi;

import com.solsalor.spi.common.client.Service;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Deprecated
public class FallbackServiceLoader implements ServiceRegistry {

    private static final String TAG = LogTag.SDK.getTag(FallbackServiceLoader.class);

    private final ServiceRegistry primaryLoader;
    private final ServiceRegistry fallbackLoader;

    public FallbackServiceLoader(ServiceRegistry primaryLoader, ServiceRegistry fallbackLoader) {
        this.primaryLoader = primaryLoader;
        this.fallbackLoader = fallbackLoader;
    }

    @Override
    public Service getService(String serviceType, String provider) throws ServiceLoaderException {
        Service service;
        try {
            // Only a ServiceLoaderException sends the lookup to the fallback. An exception from
            // the fallback itself reaches the caller.
            service = primaryLoader.getService(serviceType, provider);
        } catch (ServiceLoaderException e) {
            service = fallbackLoader.getService(serviceType, provider);
        }
        return service;
    }

    @Override
    public Map getConfig() {
        // Only the outer map is copied, so the per-type sets in it are the ones the primary
        // returned, and the addAll below adds into them. For example, a primary {billing:{a}} and
        // a fallback {billing:{b}, analytics:{c}} give {billing:{a,b}, analytics:{c}}.
        Map<String, Set<String>> primaryConfig = new HashMap<String, Set<String>>(primaryLoader.getConfig());
        Map<String, Set<String>> fallbackConfig = fallbackLoader.getConfig();
        for (Map.Entry<String, Set<String>> entry : fallbackConfig.entrySet()) {
            String providerType = entry.getKey();
            Set<String> fallbackProviders = entry.getValue();
            if (primaryConfig.containsKey(providerType)) {
                primaryConfig.get(providerType).addAll(fallbackProviders);
            } else {
                primaryConfig.put(providerType, fallbackProviders);
            }
        }
        return primaryConfig;
    }

    @Override
    public Set getProviders(String serviceType) {
        // Puts the providers of both registries into a new set, where a provider known to both
        // appears once.
        Set<String> primaryProviders = new HashSet<String>(primaryLoader.getProviders(serviceType));
        Set<String> fallbackProviders = fallbackLoader.getProviders(serviceType);
        primaryProviders.addAll(fallbackProviders);
        return primaryProviders;
    }

    @Override
    public Set getServiceNames(String serviceType) throws ServiceLoaderException {
        Set services = new HashSet();
        // If the primary fails, the result holds only the fallback's services. If the fallback
        // fails, its exception is thrown even when the primary succeeded.
        try {
            Set primaryServices = primaryLoader.getServiceNames(serviceType);
            services.addAll(primaryServices);
        } catch (ServiceLoaderException e) {
        }
        Set fallbackServices = fallbackLoader.getServiceNames(serviceType);
        services.addAll(fallbackServices);
        return services;
    }
}
