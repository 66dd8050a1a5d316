package com.solsalor.sdk.billing;

public interface BillingError {
	String getDescription();
	ResponseType getResponseType();

	enum ResponseType {
		ABORT_DURING_PURCHASE_CALL, BILLING_UNAVAILABLE, DEVELOPER_ERROR, ERROR, ITEM_ALREADY_OWNED,
		ITEM_NOT_OWNED, ITEM_UNAVAILABLE, REQUEST_FAILED, SIM_ERROR
	}
}
