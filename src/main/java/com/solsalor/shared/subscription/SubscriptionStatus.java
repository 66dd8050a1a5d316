/*
 * Lists the subscription statuses, each with an integer wire code from 1 to 4. A static map built
 * at class load resolves a code back to its constant.
 */
package com.solsalor.shared.subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * Possible statuses of subscription.
 * 
 */
public enum SubscriptionStatus {

    OK(1),

    NOT_SUBSCRIBED(2),

    UNSUBSCRIBED(3),

    UNKNOWN(4);

    private static final Map<Integer, SubscriptionStatus> byCode = new HashMap<Integer, SubscriptionStatus>();
    static {
        for (SubscriptionStatus sc : SubscriptionStatus.copyValues()) {
            // Codes are keys, so each constant's code must be unique or a later constant would
            // replace an earlier one.
            byCode.put(sc.getCode(), sc);
        }
    }

    public static SubscriptionStatus fromCode(int code) {
        // Codes outside 1 to 4 return null rather than UNKNOWN.
        return byCode.get(code);
    }

    public static SubscriptionStatus fromName(String name) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant.
        return Enum.valueOf(SubscriptionStatus.class, name);
    }

    public static SubscriptionStatus[] copyValues() {
        return values().clone();
    }

    private final int code;

    private SubscriptionStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
