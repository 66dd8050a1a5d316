/*
 * Confirms finished purchases and reads cached purchases for one provider. confirmPurchase
 * dispatches a ConsumePurchaseAction carrying the token and provider name through the client's
 * HTTP client, then always invalidates the cache. getCachedPurchases filters the cached purchases
 * of a type by the requested ids through the billing context's data filter service. The client
 * component and billing context must both be set, by constructor or by receive and attachContext,
 * before either method is used.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.InfoReceiver;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseConfirmHandler implements InfoReceiver, BillingContextReceiver {

	private final String TAG = LogTag.SPI.getTag(this);

	private ClientComponent clientComponent;

	private IBillingContext billingContext;

	private final String provider;

	public PurchaseConfirmHandler(ClientComponent clientComponent, IBillingContext billingContext, String provider) {
		this.clientComponent = clientComponent;
		this.billingContext = billingContext;
		this.provider = provider;
	}

	/**
	 * With this constructor, clientComponent and billingContext stay null until receive and
	 * attachContext are called.
	 */
	@Deprecated
	public PurchaseConfirmHandler(String provider) {
		this.provider = provider;
	}
	
	private ConsumePurchaseAction buildConfirmRequest(String purchaseToken) {
		ConsumePurchaseAction request = new ConsumePurchaseAction();
		request.purchaseToken = purchaseToken;
		request.sdk = this.provider;
		return request;
	}

	@Override
	public void receive(ClientComponent clientComponent) {
		this.clientComponent = clientComponent;
	}
	
	@Override
	public void attachContext(IBillingContext billingContext) {
		this.billingContext = billingContext;
	}

	public void confirmPurchase(String purchaseToken) {
		try {
			this.clientComponent.getHttpClient().dispatch(buildConfirmRequest(purchaseToken));
		} catch (ErrorCodeException e) {
			Log.d(TAG, "There was a problem connecting Nimbus Server when sending confirm request", e);
		} finally {
			// This runs in finally, so the cache is invalidated whether the dispatch succeeds,
			// logs an ErrorCodeException, or throws anything else.
			this.billingContext.getCache().invalidate();
		}
	}

	public Map getCachedPurchases(ItemType itemType, List purchaseIds) {
		// A null id list is passed to the filter as null rather than as an empty set.
		Set filterIds = null;
		if (purchaseIds != null) {
			filterIds = new HashSet(purchaseIds);
		}
		Map cachedItems = this.billingContext.getCache().getPurchases(itemType);
		return this.billingContext.getDataFilterService().filter(cachedItems, filterIds);
	}

}
