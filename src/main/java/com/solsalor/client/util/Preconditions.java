/*
 * Null checks that throw IllegalArgumentException and otherwise return the argument, so they fit
 * inline; callers must cast the Object result.
 */
package com.solsalor.client.util;

/**
 * Static argument checks that throw IllegalArgumentException on null.
 */
public class Preconditions {
    public static Object requireNonNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }
        return object;
    }

    public static Object requireNonNullWithMessage(Object object, String objectName, String errorMessage) {
        if (object == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        return object;
    }
}
