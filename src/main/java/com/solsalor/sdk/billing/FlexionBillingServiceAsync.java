package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;

public interface FlexionBillingServiceAsync {
	void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback);
	void dispose();
	void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback);
	void getPurchases(ItemType itemType, List<String> itemIds, OnQueryGetPurchasesFinishedCallback callback);
	void getItemDetails(ItemType itemType, List<String> itemIds, OnQueryItemDetailsFinishedCallback callback);
	void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback callback);
}
