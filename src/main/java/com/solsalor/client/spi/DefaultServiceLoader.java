/*
 * Resolves services from a fixed, static two-level table that maps a service name to a provider id
 * and then to the class name of a factory. A lookup finds the class name and creates an instance
 * by reflection through its no-argument constructor. It then treats that instance as a
 * ServiceHolder and returns the Service it holds. The static block fills the table once, and every
 * instance shares it.
 */
package com.solsalor.client.spi;

import com.solsalor.spi.common.client.Service;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultServiceLoader implements ServiceRegistry {

    /**
     * Outer keys are service names, and each value is a Map from provider id to factory class
     * name. The static block registers two service names, each with two provider ids.
     */
    private static final Map providerFactories = new HashMap();

    static {
        providerFactories.put("billing", new HashMap());
        ((Map) providerFactories.get("billing")).put("promotion", "com.solsalor.sdk.billing.promotion.inappitem.PromotionBillingServiceFactory");
        providerFactories.put("analytics", new HashMap());
        ((Map) providerFactories.get("analytics")).put("flurry", "com.solsalor.sdk.analytics.flurry.FlurryAnalyticServiceFactory");
        ((Map) providerFactories.get("analytics")).put("flexion", "com.solsalor.sdk.analytics.flexion.FlexionAnalyticsServiceFactory");
        ((Map) providerFactories.get("billing")).put("operator", "com.solsalor.sdk.billing.operator.OperatorBillingServiceFactory");
    }

    /**
     * Any failure here, such as a class that can't be found, one without a public no-argument
     * constructor, or one that isn't a ServiceHolder, becomes a ServiceLoaderException that names
     * the class. The original exception is not attached.
     */
    private Service createService(String providerFactoryClassName) throws ServiceLoaderException {
        try {
            ServiceHolder serviceHolder = (ServiceHolder) Class.forName(providerFactoryClassName).newInstance();
            return serviceHolder.getService();
        } catch (Exception e) {
            throw new ServiceLoaderException("Could not create service via factory: '" + providerFactoryClassName + "'");
        }
    }

    @Override
    public Service getService(String serviceName, String providerId) throws ServiceLoaderException {
        Map providerNames = (Map) providerFactories.get(serviceName);
        if (providerNames == null) {
            throw new ServiceLoaderException("No providers found for type: '" + serviceName + "'");
        }
        String providerFactoryClassName = (String) providerNames.get(providerId);
        if (providerFactoryClassName == null) {
            throw new ServiceLoaderException("No factory class name found for provider: '" + providerId + "'");
        }
        return createService(providerFactoryClassName);
    }

    @Override
    public Map getConfig() {
        // Copies each provider key set into a new HashSet. Callers get a map from service name to
        // provider ids and can't reach the factory class names.
        HashMap serviceProviders = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) providerFactories.entrySet()) {
            serviceProviders.put(entry.getKey(), new HashSet(((Map) entry.getValue()).keySet()));
        }
        return serviceProviders;
    }

    @Override
    public Set getProviders(String serviceName) {
        Map providerNames = (Map) providerFactories.get(serviceName);
        // An unknown name gives a new empty set. A known name gives the static map's own key set
        // view, so removing from that set removes the provider from the shared table.
        return providerNames == null ? new HashSet() : providerNames.keySet();
    }

    @Override
    public Set getServiceNames(String serviceName) throws ServiceLoaderException {
        Map factories = (Map) providerFactories.get(serviceName);
        if (factories == null) {
            throw new ServiceLoaderException("No providers found for type: '" + serviceName + "'");
        }
        Set services = new HashSet();
        for (String factoryClassName : (Collection<String>) factories.values()) {
            services.add(createService(factoryClassName));
        }
        return services;
    }
}
