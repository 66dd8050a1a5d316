/*
 * Loads a billing provider by name from the service registry and exposes it through the
 * BillingProvider interface. Construction registers the name as an available SDK and fetches the
 * service under the key "billing". It then wraps the service in AvailabilityCheckingDecorator,
 * hands the wrapper to the application callback registry and configures the unwrapped service.
 * Every other call except getStoreType forwards to the wrapper.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.spi.ServiceConfigurator;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.client.spi.ServiceRegistry;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

@Deprecated
public class DelegatingBillingProvider implements BillingProvider {

	private static final String TAG = LogTag.SDK.getTag(DelegatingBillingProvider.class);
	private static final String PROVIDER_KEY = "billing";

	private final BillingProvider provider;

	public DelegatingBillingProvider(String name, com.solsalor.shared.ServiceRegistry applicationCallbackRegistry, ServiceRegistry serviceRegistry, ISDKAvailabilityCache availabilityCache, ServiceConfigurator configurator) {
		try {
			// The name is registered before the lookup, and nothing here removes it if loading
			// then fails.
			availabilityCache.registerAvailableSdk(name);

			// A registered service that is not a BillingProvider throws ClassCastException, which
			// the catch below does not handle.
			BillingProvider toDispatch = (BillingProvider) serviceRegistry.getService(PROVIDER_KEY, name);
			this.provider = new AvailabilityCheckingDecorator((toDispatch));

			// The callback registry receives the wrapper, while the configurator receives the raw
			// service.
			applicationCallbackRegistry.dispatch(provider);
			configurator.configure(PROVIDER_KEY, toDispatch);
		} catch (ServiceLoaderException e) {
			// Only ServiceLoaderException is turned into the unchecked BillingException; other
			// exceptions propagate unchanged.
			Log.e(TAG, "Couldn't load service provider '" + name + "':" + e.getMessage(), e);
			throw new BillingException("Couldn't load service provider '" + name + "'");
		}
	}

	@Override
	public String getProvider() {
		return provider.getProvider();
	}

	@Override
	public Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map params, PurchaseCallback callback) throws BillingServiceProviderException {
		return provider.startPurchase(itemId, itemType, developerPayload, params, callback);
	}

	@Override
	public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
		return provider.isAvailable(itemType);
	}

	@Override
	public Map fetchItemDetails(ItemType itemType, List itemIds) throws BillingServiceProviderException {
		return provider.fetchItemDetails(itemType, itemIds);
	}

	@Override
	public Map queryItemDetails(ItemType itemType, List itemIds) {
		return provider.queryItemDetails(itemType, itemIds);
	}

	@Override
	public StoreType getStoreType() {
		return StoreType.UNDEFINED;
	}

	@Override
	public void finishPurchase(String providerKey) throws BillingServiceProviderException {
		provider.finishPurchase(providerKey);
	}

	@Override
	public void getVersion() {
		provider.getVersion();
	}

	@Override
	public void configure(Map properties) {
		// Do nothing on purpose
	}

}
