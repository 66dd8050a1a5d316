/*
 * Receives purchase outcomes from the billing provider, logs an analytics event for each one, and
 * forwards it to the app's OnPurchaseFinishedCallback with the SPI objects wrapped in adapters.
 * Successful purchases first go through PurchaseStateTranslator, which decides whether a pending
 * purchase is reported as completed, as an error, or as still pending.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.BillingErrorEvent;
import com.solsalor.client.analytics.event.PurchaseCanceledEvent;
import com.solsalor.client.analytics.event.PurchaseEvent;
import com.solsalor.sdk.billing.adapter.BillingErrorAdapter;
import com.solsalor.sdk.billing.adapter.PurchaseAdapter;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

class PurchaseAnalyticsListener implements PurchaseCallback {

	private final OnPurchaseFinishedCallback callback;
	private final PurchaseStateTranslator translator;
	private final FlexionAnalytics analytics;
	
	PurchaseAnalyticsListener(
			OnPurchaseFinishedCallback callback,
			PurchaseStateTranslator translator,
			FlexionAnalytics analytics) {
		this.callback = callback;
		this.translator = translator;
		this.analytics = analytics;
	}
	
	private PurchaseEvent toPurchaseEvent(Purchase purchase) {
		return new PurchaseEvent(
				purchase.getState().toString(),
				purchase.getItemId(),
				purchase.getOrderId(),
				purchase.getToken(),
				purchase.getItemType().toString(),
				purchase.getPurchaseTime());
	}
	
	@Override
	public void onPurchaseCancelled() {
		analytics.log(new PurchaseCanceledEvent());
		callback.onUserCanceled();
	}

	@Override
	public void onPurchaseSucceeded(Purchase purchase) {
		
		// Worked cases: a PURCHASED result, including a PENDING one translated to PURCHASED, goes
		// through onPurchaseFailed, whose body logs the purchase and calls callback.onSuccess. A
		// CANCELED state, such as a PENDING one translated to CANCELED, becomes an error. Anything
		// else, such as an untranslated PENDING, goes to onPending.
		purchase = translator.translate(purchase);
		
		if (purchase.getState() == PurchaseState.PURCHASED) {
			onPurchaseFailed(purchase);
		} else if (purchase.getState() == PurchaseState.CANCELED) {
			BillingError error = BillingError.error(
					"Failed to process purchase (pending)!");
			onError(error);
		} else {
			analytics.log(toPurchaseEvent(purchase));
			callback.onPending(new PurchaseAdapter(purchase));
		}
		
	}

	@Override
	public void onPurchaseFailed(Purchase purchase) {
		analytics.log(toPurchaseEvent(purchase));
		callback.onSuccess(new PurchaseAdapter(purchase));
	}

	@Override
	public void onError(BillingError error) {
		BillingError.ResponseType responseType = error.getResponseType();
		// The response type name and the description are logged before the error is forwarded.
		analytics.log(new BillingErrorEvent(
				responseType.name(),
				error.getDescription()));
		callback.onError(new BillingErrorAdapter(error));
	}
}
