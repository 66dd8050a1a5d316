package com.solsalor.sdk.billing;

import java.util.Map;

public interface OnQueryItemDetailsFinishedCallback extends FlexionBillingCallback {
	void onSuccess(ItemType itemType, Map<String, Item> items);
}
