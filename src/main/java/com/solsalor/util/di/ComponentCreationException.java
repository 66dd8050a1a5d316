package com.solsalor.util.di;

public class ComponentCreationException extends Exception {

    public ComponentCreationException(String message) {
        super(message);
    }

    public ComponentCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
