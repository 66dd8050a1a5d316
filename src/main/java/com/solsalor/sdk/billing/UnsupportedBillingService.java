/*
 * Async billing service for when billing is unavailable. Every call except dispose immediately
 * invokes the callback's onError on the caller's thread with a BILLING_UNAVAILABLE error, and
 * dispose does nothing.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;

public class UnsupportedBillingService implements FlexionBillingServiceAsync {

	@Override
	public void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback) {
		// A consume request has no item type, so it gets the error with an empty description.
		callback.onError(BillingErrorImpl.unavailable());
	}

	@Override
	public void dispose() { }

	@Override
	public void getItemDetails(ItemType itemType, List<String> productIds, OnQueryItemDetailsFinishedCallback callback) {
		// The message depends on the item type; a null itemType makes forItemType throw
		// NullPointerException before the callback runs.
		callback.onError(BillingErrorImpl.forItemType(itemType));
	}

	@Override
	public void getPurchases(ItemType itemType, List<String> versionFilter,
			OnQueryGetPurchasesFinishedCallback callback) {
		callback.onError(BillingErrorImpl.forItemType(itemType));
	}

	@Override
	public void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback) {
		callback.onError(BillingErrorImpl.forItemType(itemType));
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String productId, ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback callback) {
		// No purchase UI is started; the callback receives the error before this method returns.
		callback.onError(BillingErrorImpl.forItemType(itemType));
	}

}
