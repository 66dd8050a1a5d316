package com.solsalor.sdk.billing;

public interface OnPurchaseFinishedCallback extends FlexionBillingCallback {
	void onSuccess(Purchase purchase);
	void onPending(Purchase purchase);
	void onUserCanceled();
}
