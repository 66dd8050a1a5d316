/*
 * Wraps a purchase callback so that the SDK cache is invalidated on a successful or failed
 * purchase before the wrapped callback hears of it. A failed purchase is also added to the cache.
 * Cancellations and errors pass through untouched.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

public class CachingPurchaseCallback implements PurchaseCallback {

	private final String TAG = LogTag.SDK.getTag(this);

	final PurchaseCallback delegate;
	final ISDKCache sdkCache;

	public CachingPurchaseCallback(PurchaseCallback delegate, ISDKCache sdkCache) {
		this.delegate = delegate;
		this.sdkCache = sdkCache;
	}

	@Override
	public void onPurchaseCancelled() {
		this.delegate.onPurchaseCancelled();
	}

	@Override
	public void onPurchaseSucceeded(Purchase purchase) {
		// Invalidation comes first so the wrapped callback sees a cache that no longer holds
		// pre-purchase data.
		this.sdkCache.invalidate();
		this.delegate.onPurchaseSucceeded(purchase);
	}

	@Override
	public void onPurchaseFailed(Purchase purchase) {
		Log.d(TAG, "Added Purchase to cache onSuccess() callback");
		// Invalidation must precede addPurchase, or the purchase just added would be cleared.
		this.sdkCache.invalidate();
		this.sdkCache.addPurchase(purchase);
		this.delegate.onPurchaseFailed(purchase);
	}

	@Override
	public void onError(BillingError error) {
		this.delegate.onError(error);
	}

}
