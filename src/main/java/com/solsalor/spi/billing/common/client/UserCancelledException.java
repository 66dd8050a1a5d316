package com.solsalor.spi.billing.common.client;

/**
 * The user left the purchase flow.
 */
public class UserCancelledException extends BillingServiceProviderException {

	public UserCancelledException() {
		super(BillingError.abortPurchase());
	}
}
