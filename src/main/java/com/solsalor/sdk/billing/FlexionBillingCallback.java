package com.solsalor.sdk.billing;

public interface FlexionBillingCallback {
	void onError(BillingError error);
}
