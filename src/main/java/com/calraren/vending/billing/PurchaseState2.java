/*
 * Three purchase states indexed by declaration order; fromIndex turns any out-of-range index into
 * CANCELED, while fromName accepts only exact constant names.
 */
package com.calraren.vending.billing;

public enum PurchaseState2
{
    PURCHASED, CANCELED, REFUNDED;

    public static PurchaseState2 fromIndex( int idx )
    {
        PurchaseState2[] purchaseStates = PurchaseState2.copyValues();
        if (idx >= 0 && idx < purchaseStates.length)
            return purchaseStates[idx];
        return CANCELED;
    }

    public static PurchaseState2 fromName( String name )
    {
        return Enum.valueOf( PurchaseState2.class, name );
    }

    public static PurchaseState2[] copyValues()
    {
        return values().clone();
    }
}
