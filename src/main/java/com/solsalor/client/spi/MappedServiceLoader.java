/*
 * Builds services from a ServiceProviderMap using reflection. getService turns a pair of service
 * type and provider into a provider type name and fetches that pair's config map. It then maps the
 * type name to a factory class name, creates that factory and asks it to make the service from the
 * provider id, the config and the ComponentFactory. These lookups need plain names, so the given
 * map must already hold readable strings, such as those DecryptingServiceProviderMap gives.
 */
package com.solsalor.client.spi;

import com.solsalor.spi.common.client.Service;
import com.solsalor.spi.core.client.SpiServiceProviderFactory;
import com.solsalor.util.LogTag;
import com.solsalor.util.di.ComponentFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MappedServiceLoader implements ServiceRegistry {

    private final static String TAG = LogTag.SDK.getTag(MappedServiceLoader.class);

    private final ServiceProviderMap providerMap;
    private final SpiFactoryRegistry keyHolder;
    private final ComponentFactory componentFactory;

    public MappedServiceLoader(ServiceProviderMap providerMap, SpiFactoryRegistry keyHolder, ComponentFactory componentFactory) {
        this.providerMap = providerMap;
        this.keyHolder = keyHolder;
        this.componentFactory = componentFactory;
    }

    @Override
    public Service getService(String serviceType, String provider) throws ServiceLoaderException {
        // A fresh ServiceKey is used for both lookups, so matches depend on ServiceKey's equals
        // and hashCode, not on object identity.
        ServiceKey key = new ServiceKey(serviceType, provider);
        String providerTypeName = (String) providerMap.getProviderTypes().get(key);
        if (providerTypeName == null) {
            throw new ServiceLoaderException("No provider type defined for providerId: '" + provider + "', serviceType: '" + serviceType + "'");
        }

        Map config = (Map) providerMap.getProviderConfigs().get(key);
        if (config == null) {
            throw new ServiceLoaderException("No config defined for providerId: '" + provider + "', serviceType: '" + serviceType + "'");
        }

        try {
            // Whatever its name says, this value is passed straight to Class.forName and must be a
            // fully qualified class name. A missing entry gives null, which fails in Class.forName
            // and is wrapped below together with its cause.
            String encryptedFactoryClass = (String) providerMap.getProviderClasses().get(providerTypeName);
            Class factoryClass = Class.forName(encryptedFactoryClass);
            SpiServiceProviderFactory factory = (SpiServiceProviderFactory) factoryClass.newInstance();
            return factory.create(provider, config, componentFactory);
        } catch (Exception e) {
            throw new ServiceLoaderException("Failed to load provider, providerId: '" + provider + "', serviceType: '" + serviceType + "', providerType: '" + providerTypeName + "'", e);
        }
    }

    @Override
    public Map getConfig() {
        // Returns the provider map's own map from services to providers, not a copy.
        return providerMap.getServiceProviders();
    }

    @Override
    public Set getProviders(String serviceType) {
        // An unknown service type gives an immutable empty set.
        if (!providerMap.getServiceProviders().containsKey(serviceType)) {
            return Collections.emptySet();
        }
        return (Set) providerMap.getServiceProviders().get(serviceType);
    }

    @Override
    public Set getServiceNames(String serviceType) throws ServiceLoaderException {
        // Creates one service for each registered provider. The first provider that fails to load
        // ends the call with its exception.
        Set providers = getProviders(serviceType);
        Set spiServices = new HashSet();
        for (Object provider : providers) {
            Service spiService = getService(serviceType, (String) provider);
            spiServices.add(spiService);
        }
        return spiServices;
    }
}
