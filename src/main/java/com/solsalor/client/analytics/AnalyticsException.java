/*
 * Checked exception for analytics failures, carrying a message and optionally the exception that
 * caused it.
 */
package com.solsalor.client.analytics;

public class AnalyticsException extends Exception {
    public AnalyticsException(final String message) {
        super(message);
    }

    public AnalyticsException(final String message, final Exception e) {
        super(message, e);
    }
}
