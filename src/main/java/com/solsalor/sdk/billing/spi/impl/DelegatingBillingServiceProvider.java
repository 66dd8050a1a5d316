/*
 * Base for decorators that forward billing calls to one wrapped provider. Extending the no-op base
 * supplies the stored context fields and attachContext, while each billing method overridden here
 * hands its arguments straight to decoratedProvider and returns its result or lets its exception
 * propagate unchanged. attachContext is not overridden, so a billing context attached to the
 * wrapper stays on the wrapper and is not passed to the wrapped provider. Subclasses override only
 * the calls they need to intercept and call super to keep forwarding.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;

public abstract class DelegatingBillingServiceProvider extends NoOpBillingServiceProvider {
    /**
     * Public and final, set once after a null check, so the forwarding methods never see null.
     */
    public final BillingProvider decoratedProvider;

    /**
     * Rejecting null with IllegalArgumentException makes a bad wrapper fail at construction rather
     * than on its first forwarded call.
     */
    public DelegatingBillingServiceProvider(BillingProvider billingService) {
        if (billingService == null) {
            throw new IllegalArgumentException("decorated cannot be null");
        }
        this.decoratedProvider = billingService;
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String trackingInfo, Map providerSpecificInfo, PurchaseCallback callback)
            throws BillingServiceProviderException {
        return decoratedProvider.startPurchase(itemId, itemType, trackingInfo, providerSpecificInfo, callback);
    }

    @Override
    public Map fetchItemDetails(ItemType itemType, List items)
            throws BillingServiceProviderException {
        return decoratedProvider.fetchItemDetails(itemType, items);
    }

    @Override
    public void getVersion() {
        decoratedProvider.getVersion();
    }

    @Override
    public void receive(ClientComponent purchaseContext) {
        // Stores the context first, then also dispatches the wrapped provider through that component's
        // service registry.
        super.receive(purchaseContext);
        purchaseContext.getServiceModule().dispatch(decoratedProvider);
    }

    @Override
    public void finishPurchase(String token) throws BillingServiceProviderException {
        decoratedProvider.finishPurchase(token);
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
        return decoratedProvider.isAvailable(itemType);
    }

    @Override
    public StoreType getStoreType() {
        return decoratedProvider.getStoreType();
    }

    /**
     * getProvider is forwarded as well, so a wrapper reports the wrapped provider's name as its
     * own.
     */
    @Override
    public Map queryItemDetails(ItemType itemType, List items) {
        return decoratedProvider.queryItemDetails(itemType, items);
    }

    @Override
    public void configure(Map parameters) {
        decoratedProvider.configure(parameters);
    }

    @Override
    public String getProvider() {
        return decoratedProvider.getProvider();
    }
}
