package com.solsalor.sdk.billing;

public class BillingException extends RuntimeException {
	public BillingException(String message) {
		super(message);
	}
}
