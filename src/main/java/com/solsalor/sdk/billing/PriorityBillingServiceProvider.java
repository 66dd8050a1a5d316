package com.solsalor.sdk.billing;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.client.spi.ServiceRegistry;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.sdk.billing.spi.impl.BillingServiceProviderFactory;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.SelectionRecord;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

/**
 * Composite {@link BillingProvider} with a dynamically setup delegate {@link BillingProvider}.
 * Prioritized list of {@link BillingProvider}s is fetched to select an instance to work with.
 * 
 */
public class PriorityBillingServiceProvider implements BillingProvider {

	/**
	 * Log tag shared by every message this provider writes.
	 */
	private static final String logTag 
			= LogTag.SDK.getTag(PriorityBillingServiceProvider.class);

	/**
	 * Cached delegate. It stays null until the first successful resolveProvider() call, and once
	 * set it is never replaced.
	 */
	private BillingProvider provider;
	
	private final ValueStore serverConfig;
	private final ServiceRegistry configProvider;
	private final BillingServiceProviderFactory providerFactory;
	private final ClientActionHandler executor;
	private final SecureEncoder encoder;	
	
	public PriorityBillingServiceProvider(
			BillingServiceProviderFactory providerFactory,
			ClientActionHandler executor,
			ServiceRegistry configProvider,
			ValueStore serverConfig,
			SecureEncoder encoder) {
		this.providerFactory = providerFactory;
		this.executor = executor;
		this.configProvider = configProvider;
		this.serverConfig = serverConfig;
		this.encoder = encoder;
	}

	/*
	 * returns the (lazily created) composed BillingProvider
	 */
	private BillingProvider resolveProvider() throws BillingServiceProviderException {
		if (provider != null) {
			return provider;
		} else {
			List<String> priorityList = fetchPriorityList();
			if (priorityList == null || priorityList.isEmpty()) {
				Log.i(logTag, "Could not retrieve billing priority list from server, can't create providers without it");
				throw new BillingServiceProviderException(BillingError.billingUnavailable());
			} else {
				provider = providerFactory.createProvider(priorityList);
				// The session key is initialised once, right after the delegate is created and
				// cached.
				encoder.initKey();
				return provider;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<String> fetchPriorityList() throws BillingServiceProviderException {
		SelectionRecord servicesList = new SelectionRecord();
		servicesList.values = configProvider.getProviders("billing");

		try {
			executor.dispatch(servicesList);
			// Only the List type is checked at runtime. The String element type is unchecked.
			return (List<String>) serverConfig.get("billingPriorityList");
		} catch (ErrorCodeException e) {
			Log.i(logTag, "Could not retrieve billing priority list from server, can't create providers without it");
			throw new BillingServiceProviderException(BillingError.billingUnavailable());
		}
	}
	
	
	// starts the purchase process, returns the Intent to launch
	@Override
	public Intent startPurchase(String productId,
			ItemType itemType, String developerPayload,
			Map features, PurchaseCallback callback)
					throws BillingServiceProviderException {
		return resolveProvider().startPurchase(productId,
				itemType, developerPayload, features, callback);
	}

	/**
	 * Fetches purchases by SKUs of the given <code>itemType</code>.
	 * 
	 * @param itemType the type of the item to get details of
	 * @param skuList the list of SKUs
	 * 
	 * @return a map of item SKUs and purchases
	 * @throws BillingServiceProviderException
	 */
	@Override
	public Map fetchItemDetails(ItemType itemType, List skuList)
			throws BillingServiceProviderException {
		return resolveProvider().fetchItemDetails(itemType, skuList);
	}

	@Override
	public void getVersion() {
		try {
			resolveProvider().getVersion();
		} catch (BillingServiceProviderException e) {
			// silenced
		}
	}

	/**
	 * Finishes a purchase using its purchase token.
	 * 
	 * @param purchaseToken the token given to a purchase
	 */
	@Override
	public void finishPurchase(String purchaseToken)
			throws BillingServiceProviderException {
		resolveProvider().finishPurchase(purchaseToken);
	}

	@Override
	public boolean isAvailable(ItemType itemType)
			throws BillingServiceProviderException {
		try {
			// Any resolve or delegate failure is replaced with billingUnavailable(itemType), and
			// the original error is dropped.
			return resolveProvider().isAvailable(itemType);
		} catch (BillingServiceProviderException e) {
			throw new BillingServiceProviderException(BillingError.billingUnavailable(itemType));
		}
	}

	@Override
	public StoreType getStoreType() {
		// This method declares no exception, so a resolve failure yields StoreType.UNDEFINED.
		try {
			return resolveProvider().getStoreType();
		} catch (BillingServiceProviderException e) {
			return StoreType.UNDEFINED;
		}
	}

	@Override
	public Map queryItemDetails(final ItemType itemType,
			final List skuList) {
		try {
			return resolveProvider().queryItemDetails(itemType, skuList);
		} catch (BillingServiceProviderException e) {
			// this method declares no exception, so the failure is passed on unchecked
			throw PriorityBillingServiceProvider.<RuntimeException>rethrowUnchecked(e);
		}
	}

	// delegates to the current provider without resolving it
	@Override
	public void configure(Map config) {
		provider.configure(config);
	}

	@Override
	public String getProvider() {
		// A resolve failure yields an empty string instead of an exception.
		try {
			return resolveProvider().getProvider();
		} catch (BillingServiceProviderException e) {
			return "";
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
