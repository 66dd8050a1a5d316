package com.solsalor.client.spi;

/**
 * The exception signaling an unrecoverable problem during service loading.
 */
public class ServiceLoaderException extends Exception {

    /**
     * Fixed so that serialized instances stay compatible across class changes.
     */
    private static final long serialVersionUID = -5686319436065211243L;

    public ServiceLoaderException(String message) {
        super(message);
    }

    public ServiceLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
