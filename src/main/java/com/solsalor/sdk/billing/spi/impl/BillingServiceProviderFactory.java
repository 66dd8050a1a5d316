/*
 * Builds the billing provider stack for the list of SDK ids the caller reports as available. With
 * exactly one id it creates a DelegatingBillingProvider bound to that id; otherwise it creates a
 * mediator over all the ids. The result is wrapped first in an ItemValidatingBillingDecorator and
 * then in an InitialisingBillingService, which also receives the action handler and a session-info
 * object chosen by the same branch. The registries, caches and configurator given to the
 * constructor are only passed on to the objects it builds.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.spi.ServiceConfigurator;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.SdkSetBillingMessage;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.BaseSessionInfo;
import com.solsalor.shared.flow.state.PartnerPurchase;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;

@Deprecated
public class BillingServiceProviderFactory {
    private static final String LOG_TAG = LogTag.SDK.getTag(BillingServiceProviderFactory.class);

    private final ServiceRegistry sharedRegistry;
    private final com.solsalor.client.spi.ServiceRegistry clientRegistry;
    private final ISDKAvailabilityCache availabilityCache;
    private final ISDKCache cache;
    private final ClientActionHandler actionHandler;
    private final ServiceConfigurator configurator;

    public BillingServiceProviderFactory(ServiceRegistry sharedRegistry,
                                         com.solsalor.client.spi.ServiceRegistry clientRegistry,
                                         ISDKAvailabilityCache availabilityCache,
                                         ISDKCache cache,
                                         ClientActionHandler handler,
                                         ServiceConfigurator configurator) {
        this.sharedRegistry = sharedRegistry;
        this.clientRegistry = clientRegistry;
        this.availabilityCache = availabilityCache;
        this.cache = cache;
        this.actionHandler = handler;
        this.configurator = configurator;
    }

    /**
     * The elements are cast to String, so the list must hold SDK id strings. An empty list fails
     * the size check and takes the else branch, giving a mediator with no providers.
     */
    public BillingProvider createProvider(List availableSdkIds) {
        BillingProvider billingImpl;

        BaseSessionInfo sessionInfo;
        if (availableSdkIds.size() == 1) {
            Log.d(LOG_TAG, "Instantiating SingleBillingServiceProxy");
            billingImpl = new DelegatingBillingProvider((String) availableSdkIds.get(0), sharedRegistry, clientRegistry, availabilityCache, configurator);
            // One SDK gets a PartnerPurchase as session info, while several get an
            // SdkSetBillingMessage naming the whole set.
            sessionInfo = new PartnerPurchase();
        } else {
            Log.d(LOG_TAG, "Instantiating FlexionManagedItemsBillingMediator");
            billingImpl = new FlexionManagedItemsBillingMediator(availableSdkIds, sharedRegistry, clientRegistry, availabilityCache, cache, configurator);
            SdkSetBillingMessage billingMessage = new SdkSetBillingMessage();
            // Copying into a HashSet drops duplicates and order, so [a, b, a] becomes {a, b}.
            billingMessage.sdks = new HashSet(availableSdkIds);
            sessionInfo = billingMessage;
        }
        // Validation sits inside initialisation, so the object returned is always the
        // InitialisingBillingService, and calls reach the item check only after passing through
        // it.
        ItemValidatingBillingDecorator billingService = new ItemValidatingBillingDecorator(
                billingImpl);
        return new InitialisingBillingService(billingService,
                actionHandler, sessionInfo);
    }

}
