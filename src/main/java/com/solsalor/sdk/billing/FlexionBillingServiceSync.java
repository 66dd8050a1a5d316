package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public interface FlexionBillingServiceSync {
	void consumePurchase(String purchaseToken);
	void dispose();
	Map<String, Item> getItemDetails(ItemType itemType, List<String> itemIds);
	Map<String, Purchase> getPurchases(ItemType itemType, List<String> itemIds);
	boolean isBillingSupported(ItemType itemType);
	void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback callback);
}
