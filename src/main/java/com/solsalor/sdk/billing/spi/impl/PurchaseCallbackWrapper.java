/*
 * Forwards purchase callbacks to a delegate. Purchases in success and failure are passed through
 * the owning ItemIdMappingDecorator's mapPurchase, so the caller sees its own item ids.
 * Cancellations and errors pass through unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;

class PurchaseCallbackWrapper implements PurchaseCallback {
	PurchaseCallback delegate;
	final ItemIdMappingDecorator owner;

	PurchaseCallbackWrapper(ItemIdMappingDecorator owner, PurchaseCallback delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void onPurchaseCancelled() {
		this.delegate.onPurchaseCancelled();
	}

	@Override
	public void onPurchaseSucceeded(Purchase purchase) {
		this.delegate.onPurchaseSucceeded(this.owner.mapPurchase(purchase));
	}

	@Override
	public void onPurchaseFailed(Purchase purchase) {
		this.delegate.onPurchaseFailed(this.owner.mapPurchase(purchase));
	}

	@Override
	public void onError(BillingError error) {
		this.delegate.onError(error);
	}

}
