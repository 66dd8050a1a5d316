/*
 * Immutable billing error that pairs a response type with a text description. The static factories
 * build BILLING_UNAVAILABLE errors, and the message names in-app items or subscriptions when the
 * item type is one of those two.
 */
package com.solsalor.sdk.billing;

public class BillingErrorImpl implements BillingError {

	private final ResponseType responseType;

	private final String description;

	public BillingErrorImpl(ResponseType responseType, String desc) {
		this.responseType = responseType;
		description = desc;
	}

	public static BillingError unavailable() {
		return new BillingErrorImpl(ResponseType.BILLING_UNAVAILABLE, "");
	}

	public static BillingError forItemType(ItemType itemType) {
		BillingErrorImpl error;
		// A null itemType throws NullPointerException here, because a switch on an enum
		// dereferences its value.
		switch (itemType) {
			case IN_APP:
				error = new BillingErrorImpl(ResponseType.BILLING_UNAVAILABLE, "Billing is not available for in-app items");
				break;
			case SUBSCRIPTION:
				error = new BillingErrorImpl(ResponseType.BILLING_UNAVAILABLE, "Billing is not available for subscriptions");
				break;
			// Any other item type falls back to the same response type with an empty description.
			default:
				return unavailable();
		}
		return error;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ResponseType getResponseType() {
		return responseType;
	}
}
