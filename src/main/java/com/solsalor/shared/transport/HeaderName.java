/*
 * Pairs each transport header constant with its short wire name.
 */
package com.solsalor.shared.transport;

/**
 * Possible header names supported for transport.
 * 
 */
public enum HeaderName {

    X_CORRELATION_ID("xCorrId"),

    X_REQUEST_ID("xReqId");

    public static HeaderName fromName(String name) {
        // The lookup takes the constant name, for example "X_CORRELATION_ID", not the wire value
        // "xCorrId".
        return Enum.valueOf(HeaderName.class, name);
    }

    public static HeaderName[] copyValues() {
        return values().clone();
    }

    private String value;

    private HeaderName(String val) {
        this.value = val;
    }

    public String getValue() {
        return this.value;
    }
}
