/*
 * Two background styles; fromName throws IllegalArgumentException on unknown names, and getValues
 * returns a fresh array copy.
 */
package com.solsalor.client.ui.dialog;

public enum BackgroundStyle {
    SOLID,
    TRANSPARENT;

    public static BackgroundStyle fromName(String name) {
        return Enum.valueOf(BackgroundStyle.class, name);
    }

    public static BackgroundStyle[] getValues() {
        return values().clone();
    }
}
