/*
 * Deprecated purchase states, with lookups by ordinal and by name.
 */
package com.solsalor.shared.purchase;

@Deprecated
public enum PurchaseState2
{
	PURCHASED, CANCELED, REFUNDED, EXPIRED;

	public static PurchaseState2 fromOrdinal(int ordinal)
	{
		PurchaseState2[] values = allValues();
		// An out-of-range ordinal such as -1 or 4 yields CANCELED instead of throwing.
		return (ordinal >= 0 && ordinal < values.length ? values[ordinal] : CANCELED);
	}

	public static PurchaseState2 fromName(String name)
	{
		return Enum.valueOf(PurchaseState2.class, name);
	}

	public static PurchaseState2[] allValues()
	{
		return values().clone();
	}
}
