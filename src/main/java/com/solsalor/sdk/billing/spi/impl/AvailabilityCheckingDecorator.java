/*
 * Wraps another provider and refuses purchases and item queries with a billing-unavailable
 * BillingServiceProviderException when billing cannot be used. startPurchase applies two checks in
 * order: the server-side activation check, then the store-support check. queryItemDetails applies
 * only the store-support check. fetchItemDetails, finishPurchase and isAvailable go straight to
 * the wrapped provider. The billing context and wrapped provider fields come from the delegating
 * base class.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public final class AvailabilityCheckingDecorator extends DelegatingBillingServiceProvider {

	private static final String TAG = LogTag.SDK.getTag(AvailabilityCheckingDecorator.class);

	public AvailabilityCheckingDecorator(BillingProvider decoratedProvider) {
		super(decoratedProvider);
	}

	/**
	 * Reads the SDK availability cache for this provider's name. When the provider is inactive,
	 * this throws before checkBillingSupported runs, so the wrapped provider's isAvailable is
	 * never called.
	 */
	private void checkSdkActive(ItemType itemType) throws BillingServiceProviderException {
		if (!this.billingContext.getSdkAvailabilityCache().isSdkActive(getProvider())) {
			Log.d(TAG, "Provider '" + getProvider() + "' is not enabled on server side, throwing billing unavailable exception");
			throw new BillingServiceProviderException(BillingError.billingUnavailable(itemType));
		}
	}

	/**
	 * Lombok's SneakyThrows lets the checked exception from isAvailable, or the one thrown here,
	 * escape queryItemDetails, which declares none.
	 */
	@SneakyThrows
	private void checkBillingSupported(ItemType itemType) {
		// External stores skip the isAvailable call because of short-circuit evaluation. Every
		// other store type must report support for the item type.
		if (!(this.decoratedProvider.getStoreType() == StoreType.EXTERNAL_STORE) && !isAvailable(itemType)) {
			Log.d(TAG, "Provider is not of type 'EXTERNAL_STORE' and billing is not supported for item type '" + itemType + "', throwing billing unavailable exception");
			throw new BillingServiceProviderException(BillingError.billingUnavailable(itemType));
		}
	}

	@Override
	public Intent startPurchase(String itemId, ItemType itemType, String developerPayload,Map extraParameters, PurchaseCallback callback) throws BillingServiceProviderException {
		checkSdkActive(itemType);
		checkBillingSupported(itemType);

		return this.decoratedProvider.startPurchase(itemId, itemType, developerPayload, extraParameters, callback);
	}

	@Override
	public Map fetchItemDetails(ItemType itemType, List purchaseIds) throws BillingServiceProviderException {
		return this.decoratedProvider.fetchItemDetails(itemType, purchaseIds);
	}

	@Override
	public void finishPurchase(String token) throws BillingServiceProviderException {
		this.decoratedProvider.finishPurchase(token);
	}

	@Override
	public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
		return this.decoratedProvider.isAvailable(itemType);
	}

	@Override
	public Map queryItemDetails(ItemType itemType, List itemIds) {
		checkBillingSupported(itemType);
		return this.decoratedProvider.queryItemDetails(itemType, itemIds);
	}
}
