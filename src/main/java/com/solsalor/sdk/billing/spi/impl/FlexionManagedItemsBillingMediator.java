/*
 * Routes billing calls across several SDK providers of the managed-items store type. The
 * constructor loads a provider for each name through the client registry, keeps only those
 * reporting that store type, wraps each in an AvailabilityCheckingDecorator and indexes the
 * wrappers by name. A purchase goes to the provider recorded for the item in the SDK cache, and
 * finishing one goes to the provider recorded on the cached purchase for its token. Item-detail
 * lookups use a single provider from the map, while version and availability calls go to all. The
 * map is filled only during construction.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.spi.ServiceConfigurator;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlexionManagedItemsBillingMediator implements BillingProvider {
    /**
     * Service type key used both to look up each provider and to configure it.
     */
    private static final String BILLING_TYPE = "billing";

    private final String logTag = LogTag.SDK.getTag(this);

    /**
     * Names are processed in list order; a repeated name is looked up again and its wrapper
     * replaces the earlier map entry.
     */
    private final List providerNames;

    /**
     * Receives each accepted provider's wrapper through dispatch.
     */
    private final ServiceRegistry providerRegistry;

    /**
     * Source of the raw providers, looked up by type and name.
     */
    private final com.solsalor.client.spi.ServiceRegistry providerFactory;

    private final ISDKAvailabilityCache availabilityCache;

    private final ISDKCache cache;

    /**
     * Configurator that is handed each accepted raw provider, not its wrapper.
     */
    private final ServiceConfigurator serviceRegistry;

    /**
     * Maps provider name to wrapper. Being a HashMap, its iteration order, and so the provider
     * firstProvider picks, need not follow providerNames.
     */
    private final Map providersByName;

    public FlexionManagedItemsBillingMediator(
            List providerNames,
            ServiceRegistry providerRegistry,
            com.solsalor.client.spi.ServiceRegistry providerFactory,
            ISDKAvailabilityCache availabilityCache,
            ISDKCache cache,
            ServiceConfigurator serviceRegistry) {
        this.providerNames = providerNames;
        this.providerRegistry = providerRegistry;
        this.providerFactory = providerFactory;
        this.availabilityCache = availabilityCache;
        this.cache = cache;
        this.serviceRegistry = serviceRegistry;
        this.providersByName = new HashMap();
        registerProviders();
    }

    /**
     * Throws a BillingServiceProviderException for any name not accepted at construction,
     * including names skipped for their store type.
     */
    private BillingProvider findProvider(String provider)
            throws BillingServiceProviderException {
        if (!providersByName.containsKey(provider)) {
            throw new BillingServiceProviderException(BillingError.error("Couldn't find service for provider '" + provider + "'"));
        }
        return (BillingProvider) providersByName.get(provider);
    }

    /**
     * A ServiceLoaderException from any lookup aborts registration with an unchecked
     * BillingException, so the constructor fails; work already done for earlier names on the
     * registries and availability cache is not undone.
     */
    private void registerProviders() {
        try {
            Log.i(logTag, "Initializing BillingMediator");
            for (Iterator itr = providerNames.iterator(); itr.hasNext();) {
                String providerName = (String) itr.next();
                BillingProvider rawProvider = (BillingProvider) providerFactory.getService(BILLING_TYPE, providerName);
                // Providers of other store types never enter the map, so any item or purchase that
                // names them later fails in findProvider.
                if (rawProvider.getStoreType() == StoreType.FLEXION_MANAGED_ITEMS) {
                    availabilityCache.registerAvailableSdk(providerName);
                    AvailabilityCheckingDecorator provider = new AvailabilityCheckingDecorator(rawProvider);
                    // The registry and the configurator are both told about the accepted provider
                    // before it is added to the map.
                    providerRegistry.dispatch(provider);
                    serviceRegistry.configure(BILLING_TYPE, rawProvider);
                    Log.d(logTag, "Adding provider to BillingMediator: '" + providerName + "'");
                    providersByName.put(providerName, provider);
                } else {
                    Log.w(logTag, "This BillingMediator implementation cannot manage service '" +
                            rawProvider.getProvider() + "'");
                }
            }
        } catch (ServiceLoaderException e) {
            Log.e(logTag, "Couldn't load service providers: " + e.getMessage(), e);
            throw new BillingException("Couldn't load service providers");
        }
    }

    /**
     * With no accepted providers the iterator's next throws NoSuchElementException, so both detail
     * lookups fail on an empty map.
     */
    private BillingProvider firstProvider() {
        return (BillingProvider) providersByName.values().iterator().next();
    }

    @Override
    public Intent startPurchase(
            String itemId,
            ItemType itemType,
            String trackingInfo,
            Map sdkSpecificParams,
            PurchaseCallback purchaseCallback)
            throws BillingServiceProviderException {
        // The item must already be cached for this type, and its recorded provider name picks the
        // delegate: an item cached with provider "sdkA" is sent to the sdkA wrapper, and one
        // absent from the cache fails before any provider is asked.
        Map itemTypeItems = cache.getItems(itemType);
        if (!itemTypeItems.containsKey(itemId)) {
            throw new BillingServiceProviderException(BillingError.error("Couldn't find item with id '" + itemId + "' for type '" + itemType + "'"));
        }
        CompleteItem completeItem = (CompleteItem) itemTypeItems.get(itemId);
        BillingProvider provider = findProvider(completeItem.getProvider());
        return provider.startPurchase(itemId, itemType, trackingInfo, sdkSpecificParams, purchaseCallback);
    }

    @Override
    public Map fetchItemDetails(ItemType itemType, List itemIds)
            throws BillingServiceProviderException {
        return firstProvider().fetchItemDetails(itemType, itemIds);
    }

    /**
     * Parameters are ignored; accepted providers were configured through the configurator at
     * construction.
     */
    @Override
    public void configure(Map params) {
    }

    @Override
    public void getVersion() {
        for (Iterator itr = providersByName.values().iterator(); itr.hasNext();) {
            BillingProvider provider = (BillingProvider) itr.next();
            provider.getVersion();
        }
    }

    @Override
    public void finishPurchase(String token) throws BillingServiceProviderException {
        // The cached purchase for the token decides the delegate by its provider name; an unknown
        // token fails here rather than reaching any provider.
        Purchase purchase = cache.findPurchaseFromToken(token);
        if (purchase == null) {
            throw new BillingServiceProviderException(BillingError.error("Couldn't find purchase with token '" + token + "'"));
        }
        BillingProvider provider = findProvider(purchase.getProvider());
        provider.finishPurchase(token);
    }

    @Override
    public String getProvider() {
        // Returns an empty string rather than naming any one of its providers.
        return "";
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
        // Every provider is asked; available if any of them is
        boolean result = false;
        for (Iterator itr = providersByName.values().iterator(); itr.hasNext();) {
            BillingProvider provider = (BillingProvider) itr.next();
            // Calling isAvailable before the || means every provider is asked even after one
            // returns true; with no providers the result is false, and an exception from any
            // provider ends the loop and propagates.
            result = provider.isAvailable(itemType) || result;
        }
        return result;
    }

    @Override
    public StoreType getStoreType() {
        return StoreType.FLEXION_MANAGED_ITEMS;
    }

    @Override
    public Map queryItemDetails(ItemType itemType, List itemIds) {
        return firstProvider().queryItemDetails(itemType, itemIds);
    }

}
