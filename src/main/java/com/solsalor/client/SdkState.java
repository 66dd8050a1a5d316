package com.solsalor.client;

/**
 * Keeps information about the SDK's state.
 */
public class SdkState {
    /**
     * Starts false; isDisabled is always its negation.
     */
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {return !isEnabled();}

}
