/*
 * Four purchase outcomes, with lookups by ordinal and by name.
 */
package com.solsalor.shared.flow.state.purchase;

public enum PurchaseStatus {
	PURCHASED, CANCELED, REFUNDED, EXPIRED;

	// Out-of-range ordinals map to CANCELED
	public static PurchaseStatus fromOrdinal(int ordinal) {
		PurchaseStatus[] values = valuesCopy();
		return ordinal >= 0 && ordinal < values.length ? values[ordinal] : CANCELED;
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown name.
	 */
	public static PurchaseStatus fromName(String name) {
		return Enum.valueOf(PurchaseStatus.class, name);
	}

	/**
	 * Returns a fresh array on each call.
	 */
	public static PurchaseStatus[] valuesCopy() {
		return values().clone();
	}
}
