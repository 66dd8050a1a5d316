/*
 * DRM authorisation outcomes, each holding the text that ClientDrmAuthEvent sends as authStatus.
 */
package com.solsalor.client.analytics.event;

/**
 * Status of a DRM authorisation.
 */
public enum AuthStatus {

     OK("OK"), NOK("NOK");

    String value;

    private AuthStatus(String value) {
        this.value = value;
    }

    /**
     * Matches the constant name exactly, so an unknown name throws IllegalArgumentException.
     */
    public static AuthStatus parse(String string) {
        return Enum.valueOf(AuthStatus.class, string);
    }

    public static AuthStatus[] all() {
        return values().clone();
    }

    public String getValue() {
        return value;
    }
}
