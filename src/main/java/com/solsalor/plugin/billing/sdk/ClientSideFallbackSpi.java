package com.solsalor.plugin.billing.sdk;

import android.util.Log;

import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.impl.DelegatingBillingServiceProvider;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

/**
 * A purchase provider that serves purchases from client side purchase memory if the plugin does not support fetching
 * them, and also consumes purchases in client side purchase memory.
 */
class ClientSideFallbackSpi extends DelegatingBillingServiceProvider
{
	private static final String TAG = LogTag.SPI.getTag(ClientSideFallbackSpi.class);
	private final PurchaseRepository fallbackStore;

	/**
	 * Constructor.
	 * @param sdkProvider SdkProvider to decorate
	 * @param fallbackStore purchases repository
	 */
	ClientSideFallbackSpi(BillingProvider sdkProvider, PurchaseRepository fallbackStore)
	{
		super(sdkProvider);
		this.fallbackStore = fallbackStore;
	}

	/**
	 * Only UnsupportedOperationException switches to client side memory. Any other exception from
	 * the plugin reaches the caller.
	 */
	@Override
	public Map fetchItemDetails(ItemType type, List itemIds)
		throws BillingServiceProviderException
	{
		Map result;
		try
		{
			Log.d(TAG, "Delegating getPurchases() to plugin");
			result = decoratedProvider.fetchItemDetails(type, itemIds);
		}
		catch (UnsupportedOperationException e)
		{
			Log.d(TAG, "Serving purchases from client side purchase memory");
			result = fallbackStore.getPurchasesByIds(type, itemIds);
		}
		return result;
	}

	@Override
	public void finishPurchase(String purchaseId) throws BillingServiceProviderException
	{
		Log.d(TAG, "Delegating consumePurchase() to plugin");
		// If the plugin throws here, the purchase is not removed from client side memory. This
		// includes UnsupportedOperationException, which is not caught in this method.
		decoratedProvider.finishPurchase(purchaseId);
		Log.d(TAG, "Consuming in client side purchase memory");
		fallbackStore.removePurchase(purchaseId);
	}

}
