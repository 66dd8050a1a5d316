package com.solsalor.spi.billing.common.client;

/**
 * Thrown by a billing provider; carries the error reported to the app.
 */
public class BillingServiceProviderException extends Exception {

	private final BillingError billingError;

	public BillingServiceProviderException(BillingError billingError) {
		super(String.valueOf(billingError));
		this.billingError = billingError;
	}

	public BillingError getBillingError() {
		return billingError;
	}
}
