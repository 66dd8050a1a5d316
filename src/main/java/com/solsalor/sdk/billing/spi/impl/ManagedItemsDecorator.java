/*
 * Replaces most of the wrapped provider's behaviour with data held by the billing context's cache.
 * Item queries go to a CachedItemsReceiver, purchase lookups go to a PurchaseConfirmHandler, and
 * finishing a purchase sends a confirm request through that handler. Availability means the cache
 * holds items of the type. Only startPurchase still reaches the wrapped provider, with its
 * callback wrapped so the cache is invalidated on the outcome. The helpers are built without a
 * client component or billing context, so receive and attachContext must run before any query or
 * the helpers will throw.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;

public class ManagedItemsDecorator extends DelegatingBillingServiceProvider {
	
	private final CachedItemsReceiver cacheFilter;
	private final PurchaseConfirmHandler confirmHandler;

	public ManagedItemsDecorator(BillingProvider decoratedProvider) {
		super(decoratedProvider);
		this.cacheFilter = new CachedItemsReceiver();
		// The provider name is taken from the wrapped provider once, at construction.
		this.confirmHandler = new PurchaseConfirmHandler(decoratedProvider.getProvider());
	}

	private boolean hasCachedItems(ItemType itemType) {
		Map cachedItems = this.billingContext.getCache().getItems(itemType);
		// An empty cache for the type makes that type unavailable.
		return cachedItems.size() > 0;
	}

	@Override
	public Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map extraParameters, PurchaseCallback callback)
			throws BillingServiceProviderException {
		// This reads billingContext, so attachContext must have run before a purchase starts.
		return this.decoratedProvider.startPurchase(itemId, itemType, developerPayload, extraParameters, new CachingPurchaseCallback(callback, billingContext.getCache()));
	}

	@Override
	public Map fetchItemDetails(ItemType itemType, List purchaseIds) throws BillingServiceProviderException {
		return confirmHandler.getCachedPurchases(itemType, purchaseIds);
	}

	@Override
	public void receive(ClientComponent clientComponent) {
		// The base class is updated first, then each helper. Skipping either helper would leave
		// its client component null.
		super.receive(clientComponent);
		this.cacheFilter.receive(clientComponent);
		this.confirmHandler.receive(clientComponent);
	}
	
	@Override
	public void attachContext(IBillingContext billingContext) {
		super.attachContext(billingContext);
		this.cacheFilter.attachContext(billingContext);
		this.confirmHandler.attachContext(billingContext);
	}

	@Override
	public void finishPurchase(String token) throws BillingServiceProviderException {
		this.confirmHandler.confirmPurchase(token);
	}

	@Override
	public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
		return hasCachedItems(itemType);
	}

	@Override
	public StoreType getStoreType() {
		// This is reported as the managed-items store type, whatever the wrapped provider's own
		// type is.
		return StoreType.FLEXION_MANAGED_ITEMS;
	}

	@Override
	public Map queryItemDetails(ItemType itemType, List itemIds) {
		return this.cacheFilter.getCachedItems(itemType, itemIds);
	}

}
