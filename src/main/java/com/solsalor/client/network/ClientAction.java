package com.solsalor.client.network;

/**
 * Carries only a log tag; it has no state or behaviour.
 */
public class ClientAction {
    private static final String logTag = "AcmeACS-" + ClientAction.class.getSimpleName();
}
