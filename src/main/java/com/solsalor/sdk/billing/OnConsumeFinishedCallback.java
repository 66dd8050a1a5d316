package com.solsalor.sdk.billing;

public interface OnConsumeFinishedCallback extends FlexionBillingCallback {
	void onSuccess();
}
