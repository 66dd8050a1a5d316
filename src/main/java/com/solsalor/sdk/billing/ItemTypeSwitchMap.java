/*
 * Maps ItemType ordinals to case numbers: IN_APP to 1, SUBSCRIPTION to 2 and any other constant to
 * 0. A constant missing at run time skips only its own entry.
 */
package com.solsalor.sdk.billing;

// Switch table for ItemType constants
class ItemTypeSwitchMap {
    static final int[] $SwitchMap$com$solsalor$sdk$billing$ItemType = new int[ItemType.values().length];

    static {
        try {
            $SwitchMap$com$solsalor$sdk$billing$ItemType[ItemType.IN_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solsalor$sdk$billing$ItemType[ItemType.SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
