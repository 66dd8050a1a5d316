package com.solsalor.sdk.billing;

/**
 * Thrown by the blocking service when a request ends with an error.
 */
public class BillingFailureException extends BillingException {

	private final BillingError.ResponseType responseType;

	private BillingFailureException(BillingError error) {
		super(error.getDescription());
		this.responseType = error.getResponseType();
	}

	public static BillingFailureException fromBillingError(BillingError error) {
		return new BillingFailureException(error);
	}

	public BillingError.ResponseType getResponseType() {
		return responseType;
	}

	@Override
	public String toString() {
		return super.toString() + " [" + responseType + "]";
	}
}
