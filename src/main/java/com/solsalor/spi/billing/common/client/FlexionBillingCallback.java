package com.solsalor.spi.billing.common.client;

public interface FlexionBillingCallback {
	void onError(BillingError error);
}
