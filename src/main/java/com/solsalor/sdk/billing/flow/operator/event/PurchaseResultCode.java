/*
 * Lists purchase outcomes in a fixed order, since fromOrdinal decodes by position: 1 gives SUCCESS
 * and 9 gives UNKNOWN. fromName instead throws IllegalArgumentException on an unknown name.
 */
package com.solsalor.sdk.billing.flow.operator.event;

public enum PurchaseResultCode {
	UNKNOWN,
	SUCCESS,
	INTERNAL_ERROR,
	UNKNOWN_CUSTOMER,
	SPEND_LIMIT_REACHED,
	OUT_OF_CREDIT;

	// Ordinals outside the known codes map to UNKNOWN
	static PurchaseResultCode fromOrdinal(int ordinal) {
		return ordinal < 0 || ordinal >= all().length ? UNKNOWN : all()[ordinal];
	}
	public static PurchaseResultCode fromName(String name) {
		return valueOf(PurchaseResultCode.class, name);
	}
	
	public static PurchaseResultCode[] all() {
		return values().clone();
	}
}
