/*
 * Base class giving most billing operations a do-nothing default and keeping the two contexts it
 * is handed. Purchases return null, detail lookups return empty maps, finishing and configuring do
 * nothing, availability is true and the store type is UNDEFINED, so a subclass overrides only what
 * it supports. receive and attachContext just store their arguments in protected fields for
 * subclasses to read.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.InfoReceiver;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class NoOpBillingServiceProvider implements InfoReceiver,
		BillingContextReceiver, BillingProvider {
	/**
	 * Null until attachContext is called.
	 */
	protected IBillingContext billingContext;
	/**
	 * Null until receive is called.
	 */
	protected ClientComponent purchaseContext;

	@Override
	public Intent startPurchase(String itemId, ItemType itemType,
			String trackingInfo, Map providerSpecificInfo,
			PurchaseCallback callback) throws BillingServiceProviderException {
		return null;
	}

	@Override
	public void finishPurchase(String token)
			throws BillingServiceProviderException {
	}

	@Override
	public Map fetchItemDetails(ItemType itemType, List items)
			throws BillingServiceProviderException {
		// Collections.emptyMap is immutable, so callers cannot add to the returned map.
		return Collections.emptyMap();
	}

	@Override
	public Map queryItemDetails(ItemType itemType, List items) {
		return Collections.emptyMap();
	}

	@Override
	public void configure(Map parameters) {
	}

	@Override
	public boolean isAvailable(ItemType itemType)
			throws BillingServiceProviderException {
		return true;
	}

	@Override
	public StoreType getStoreType() {
		return StoreType.UNDEFINED;
	}

	@Override
	public void getVersion() {
	}
	
    @Override
    public void receive(ClientComponent purchaseContext) {
        this.purchaseContext = purchaseContext;
    }

	@Override
	public void attachContext(IBillingContext billingContext) {
		this.billingContext = billingContext;
	}
}
