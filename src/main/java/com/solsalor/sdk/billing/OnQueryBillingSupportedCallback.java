package com.solsalor.sdk.billing;

public interface OnQueryBillingSupportedCallback extends FlexionBillingCallback {
	void onSuccess(ItemType itemType);
}
