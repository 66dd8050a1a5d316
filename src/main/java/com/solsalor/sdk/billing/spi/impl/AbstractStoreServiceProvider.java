/*
 * Adapts a store's remote billing calls to the billing provider contract of its no-op base, and is
 * marked deprecated. Each public final method forwards to one abstract store call. Any
 * RemoteException is logged at debug level with the store name from getProvider(). It is then
 * rethrown as a BillingServiceProviderException carrying a request-failed "Network Error".
 * Subclasses supply the store calls and getProvider(), the remote handle arrives through
 * setService, and receive caches the provider name.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

@Deprecated
public abstract class AbstractStoreServiceProvider extends NoOpBillingServiceProvider {

	/**
	 * Remote store interface handle, null until setService assigns it.
	 */
	protected IInterface service;
	/**
	 * Store name copied from getProvider() during receive; null before receive runs.
	 */
	protected String provider;

	/**
	 * Being final, subclasses cannot change the error mapping; the result is whatever
	 * queryPurchases returns for this item type and SKU list.
	 */
	@Override
	public final Map fetchItemDetails(ItemType billing, List skuList) throws BillingServiceProviderException {
		try {
			return queryPurchases(billing, skuList);
		} catch (RemoteException e) {
			Log.d(this.getClass().getSimpleName(), "Failed to make get purchases call to '" + getProvider() + "' store",
					e);
			throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
		}
	}

	public void setService(IInterface s) {
		this.service = s;
	}

	@Override
	public void receive(ClientComponent clientComponent) {
		// The base receive runs first. Then the provider name is taken from getProvider().
		super.receive(clientComponent);
		this.provider = getProvider();
	}

	@Override
	public final void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
		try {
			consume(purchaseToken);
		} catch (RemoteException e) {
			Log.d(this.getClass().getSimpleName(), "Failed to make consume purchase call to '" + getProvider()
					+ "' store. Using token: " + purchaseToken, e);
			throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
		}
	}

	@Override
	public final boolean isAvailable(ItemType requestType) throws BillingServiceProviderException {
		try {
			return checkBillingSupported(requestType);
		} catch (RemoteException e) {
			Log.d(this.getClass().getSimpleName(), "Failed to make is billing supported call to '" + getProvider()
					+ "' store", e);
			throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
		}
	}

	@Override
	@SneakyThrows
	public final Map queryItemDetails(ItemType itemType, List productIds) {
		try {
			return requestItemDetails(itemType, productIds);
		} catch (RemoteException e) {
			Log.d(this.getClass().getSimpleName(), "Failed to make get item details call to '" + getProvider()
					+ "' store", e);
			throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
		}
	}

	/**
	 * Store calls supplied by subclasses; each may throw RemoteException, which the public
	 * wrappers above translate.
	 */
	protected abstract void consume(String purchaseToken) throws RemoteException;

	protected abstract boolean checkBillingSupported(ItemType requestType) throws RemoteException;

	/**
	 * Queries the store for purchases.
	 */
	protected abstract Map queryPurchases(ItemType billing, List skuList) throws RemoteException;

	/**
	 * Queries the store for item details.
	 */
	protected abstract Map requestItemDetails(ItemType itemType, List skus) throws RemoteException;

}
