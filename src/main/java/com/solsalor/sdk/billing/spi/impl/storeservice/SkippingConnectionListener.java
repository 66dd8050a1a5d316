/*
 * A ConnectionListener that tolerates a missing store service. Purchases bypass the connect step
 * when the connector holds no service, item fetch failures become an empty map, and consumption
 * never connects.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.binding.ServiceConnector;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SkippingConnectionListener extends ConnectionListener {

	private static final String TAG = LogTag.SPI.getTag(SkippingConnectionListener.class);

	public SkippingConnectionListener(StoreServiceProviderBinder decorated, StoreServiceBinder binder,
                                      ServiceConnector serviceConnector) {
		super(decorated, binder, serviceConnector);
	}

	@Override
	public Intent startPurchase(String sku, ItemType type,
			String developerPayload, Map _private, PurchaseCallback purchaseCallback)
			throws BillingServiceProviderException {
		// Registers this listener with the binder before every purchase attempt, whichever branch
		// follows.
		binder.bindConnection(this);

		// With a service present, the parent path connects first and then asks the binder; without
		// one, the binder is called directly with no connect.
		if(serviceConnector.getService() != null) {
			return super.startPurchase(sku, type, developerPayload, _private, purchaseCallback);
		}
		Log.d(TAG, "Store service is not initialised. Skip connection check for purchase flow");
		return binder.startPurchase(sku, type, developerPayload, _private, purchaseCallback);
	}

	@Override
	public Map fetchItemDetails(ItemType type, List ids){
		Map<String, Item> purchases;
        try {
            purchases = super.fetchItemDetails(type, ids);
        } catch (BillingServiceProviderException e) {
            Log.d(TAG, "Returning empty purchase map if store is not installed");
            // Any provider exception, not only a missing store, yields an immutable empty map, so
            // callers cannot add to the result.
            purchases = Collections.emptyMap();
        }
        return purchases;
	}

	@Override
	public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
		// Goes straight to the wrapped provider, skipping the parent's connect call.
		Log.d(TAG, "Skip connection check for consume");
		((StoreServiceProviderBinder) decoratedProvider).finishPurchase(purchaseToken);
	}
}
