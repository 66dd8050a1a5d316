/*
 * Checked exception that RecordStore's commit, rollback, flush and load declare; the two-argument
 * constructor keeps the underlying cause.
 */
package com.solsalor.shared.c;

public class TransportException extends Exception {
    public TransportException(String string) {
        super(string);
    }

    public TransportException(String string, Throwable throwable) {
        super(string, throwable);
    }
}
