package com.solsalor.spi.billing.common.client;

import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.common.client.SpiError;

/**
 * The error a billing provider reports.
 */
public class BillingError extends SpiError<BillingError.ResponseType> {

	public enum ResponseType {
		ABORT_DURING_PURCHASE_CALL, BILLING_UNAVAILABLE, DEVELOPER_ERROR, ERROR, ITEM_ALREADY_OWNED,
		ITEM_NOT_OWNED, ITEM_UNAVAILABLE, REQUEST_FAILED, SIM_ERROR
	}

	public BillingError(ResponseType responseType, String description) {
		super(responseType, description);
	}

	public BillingError(ResponseType responseType) {
		this(responseType, "");
	}

	public static BillingError abortPurchase() {
		return new BillingError(ResponseType.ABORT_DURING_PURCHASE_CALL, "Purchase aborted");
	}

	public static BillingError billingUnavailable() {
		return new BillingError(ResponseType.BILLING_UNAVAILABLE);
	}

	public static BillingError billingUnavailable(ItemType itemType) {
		return new BillingError(ResponseType.BILLING_UNAVAILABLE, "Billing is not available for " + itemType);
	}

	public static BillingError developerError() {
		return new BillingError(ResponseType.DEVELOPER_ERROR);
	}

	public static BillingError error() {
		return new BillingError(ResponseType.ERROR);
	}

	public static BillingError error(String description) {
		return new BillingError(ResponseType.ERROR, description);
	}

	public static BillingError itemAlreadyOwned() {
		return new BillingError(ResponseType.ITEM_ALREADY_OWNED);
	}

	public static BillingError itemNotOwned() {
		return new BillingError(ResponseType.ITEM_NOT_OWNED);
	}

	public static BillingError itemUnavailable() {
		return new BillingError(ResponseType.ITEM_UNAVAILABLE);
	}

	public static BillingError requestFailed(String description) {
		return new BillingError(ResponseType.REQUEST_FAILED, description);
	}
}
