/*
 * Stand-in for the Paymentwall PWLocal SDK's request (com.paymentwall.sdk.pwlocal.message.CustomRequest);
 * the SDK was served from JCenter only. The parameters PaymentwallRequestBuilder puts, kept in a map
 * that travels as an intent extra; the secret and sign version are kept, nothing is signed.
 */
package com.paymentwall.sdk.pwlocal.message;

import java.util.HashMap;

public class CustomRequest extends HashMap<String, String> {

    private String secret;
    private int signVersion;

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSignVersion(int signVersion) {
        this.signVersion = signVersion;
    }
}
