package com.solsalor.shared.common.util;

/**
 * toString helpers for actions.
 */
public final class ToStringUtil {

    private ToStringUtil() {
    }

    /**
     * "null" for null, otherwise the value's own toString.
     */
    public static String valueOf(Object value) {
        return String.valueOf(value);
    }
}
