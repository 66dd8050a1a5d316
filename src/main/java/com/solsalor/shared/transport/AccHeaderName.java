/*
 * Pairs each constant with the header text that is actually sent. The text for
 * X_ACC_PRODUCT_VERSION is worded differently from its constant name, so callers must use
 * getValue.
 */
package com.solsalor.shared.transport;

public enum AccHeaderName {
    X_ACC_PRODUCT_VERSION("X-ACC-ANDROID-WRAPPER-CLIENT-VERSION"),
    X_ACC_PRODUCT_TYPE("X-ACC-PRODUCT-TYPE");

    private String value;

    private AccHeaderName(String val) {
        this.value = val;
    }

    public static AccHeaderName fromName(String name) {
        // The lookup matches constant names, not header text.
        return Enum.valueOf(AccHeaderName.class, name);
    }

    public static AccHeaderName[] copyValues() {
        return values().clone();
    }

    public String getValue() {
        return this.value;
    }
}
