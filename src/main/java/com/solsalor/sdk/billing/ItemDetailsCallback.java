/*
 * Hands the item map from a finished item-details query to BlockingCallback as its result through
 * setResult, so whoever waits on the owning SyncBillingService receives it.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

class ItemDetailsCallback extends BlockingCallback implements
		OnQueryItemDetailsFinishedCallback {

	final SyncBillingService owner;

	ItemDetailsCallback(SyncBillingService owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onSuccess(ItemType itemType, Map<String, Item> items) {
		super.setResult(items);
	}
}
