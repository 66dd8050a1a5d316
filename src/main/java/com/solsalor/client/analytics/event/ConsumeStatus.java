/*
 * The steps of a consume, each with the label that ConnectedConsumeEvent appends to its event
 * name.
 */
package com.solsalor.client.analytics.event;

public enum ConsumeStatus {
    STARTED("Started"),
    SUCCESS("Success"),
    FAILED("Failed");

    String label;

    ConsumeStatus(String label) {
        this.label = label;
    }

    /**
     * Takes the constant name, so "FAILED" works but the label "Failed" throws
     * IllegalArgumentException.
     */
    public static ConsumeStatus parse(String string) {
        return Enum.valueOf(ConsumeStatus.class, string);
    }

    public static ConsumeStatus[] all() {
        return values().clone();
    }
}
