/*
 * Checked exception for a failed event-queue operation, carrying the exception that caused it.
 */
package com.solsalor.sdk.analytics.flexion.agent.storage;

/**
 * Operation on file queue exception.
 */
public class StorageException extends Exception {
    public StorageException(Exception e) {
        super(e);
    }

    public StorageException(String message, Exception e) {
        super(message, e);
    }
}
