package com.solsalor.sdk.billing.flow.operator;

/**
 * How the operator charges a purchase; travels by name in PurchaseRequestEvent.
 */
public enum PurchaseMethod {
	HTTP, SMS
}
