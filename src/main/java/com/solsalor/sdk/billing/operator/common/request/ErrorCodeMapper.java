/*
 * Converts BillingError values to small integer codes and back, so an error can be carried as a
 * plain int. toCode reads the error's response type, and fromCode builds a new BillingError
 * through its factory methods. Several response types share one code, so a round trip keeps only
 * the category.
 */
package com.solsalor.sdk.billing.operator.common.request;

import com.solsalor.spi.billing.common.client.BillingError;

public class ErrorCodeMapper {

	public static int toCode(BillingError billingError) {
		int result = CODE_BILLING_UNAVAILABLE;
		// A null billingError throws NullPointerException here. SIM_ERROR and BILLING_UNAVAILABLE
		// both give 3, ERROR and REQUEST_FAILED both give 6, and any other response type gives
		// CODE_NONE (0).
		switch (billingError.getResponseType()) {
			case ABORT_DURING_PURCHASE_CALL:
				result = CODE_ABORT_PURCHASE;
				break;
			case DEVELOPER_ERROR:
				result = CODE_DEVELOPER_ERROR;
				break;
			case ITEM_ALREADY_OWNED:
				result = CODE_ITEM_ALREADY_OWNED;
				break;
			case ITEM_NOT_OWNED:
				result = CODE_ITEM_NOT_OWNED;
				break;
			case SIM_ERROR:
			case BILLING_UNAVAILABLE:
				result = CODE_BILLING_UNAVAILABLE;
				break;
			case ITEM_UNAVAILABLE:
				result = CODE_ITEM_UNAVAILABLE;
				break;
			case ERROR:
			case REQUEST_FAILED:
				result = CODE_ERROR;
				break;
			default:
				result = CODE_NONE;
				break;
		}
		return result;
	}

	public static BillingError fromCode(int code) {
		BillingError result;
		switch (code) {
			case CODE_ABORT_PURCHASE:
				result = BillingError.abortPurchase();
				break;
			case CODE_BILLING_UNAVAILABLE:
				result = BillingError.billingUnavailable();
				break;
			case CODE_DEVELOPER_ERROR:
				result = BillingError.developerError();
				break;
			case CODE_ERROR:
				result = BillingError.error();
				break;
			case CODE_ITEM_ALREADY_OWNED:
				result = BillingError.itemAlreadyOwned();
				break;
			case CODE_ITEM_NOT_OWNED:
				result = BillingError.itemNotOwned();
				break;
			case CODE_ITEM_UNAVAILABLE:
				result = BillingError.itemUnavailable();
				break;
			// Any unlisted code, such as CODE_NONE (0) or -1, becomes a generic error.
			default:
				result = BillingError.error();
				break;
		}
		return result;
	}

	/**
	 * toCode produces these values and fromCode matches them, so a changed value has to be changed
	 * in both switches.
	 */
	public static final int		CODE_NONE					= 0;
	public static final int		CODE_ABORT_PURCHASE			= 1;
	public static final int		CODE_PENDING				= 2;
	public static final int		CODE_BILLING_UNAVAILABLE	= 3;
	public static final int		CODE_ITEM_UNAVAILABLE		= 4;
	public static final int		CODE_DEVELOPER_ERROR		= 5;
	public static final int		CODE_ERROR					= 6;
	public static final int		CODE_ITEM_ALREADY_OWNED		= 7;
	public static final int		CODE_ITEM_NOT_OWNED			= 8;
}
