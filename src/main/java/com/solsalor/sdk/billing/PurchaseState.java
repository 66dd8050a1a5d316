package com.solsalor.sdk.billing;

/**
 * The ordinal goes on the wire (0 purchased, 1 canceled, 2 refunded): keep the order.
 */
public enum PurchaseState {
	PURCHASED, CANCELED, REFUNDED, EXPIRED, PENDING
}
