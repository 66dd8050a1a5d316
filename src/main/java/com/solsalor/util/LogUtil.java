package com.solsalor.util;

public final class LogUtil {

    private LogUtil() {
    }

    /** Masks a value for the log: the first {@code level} characters stay, the rest become '*'. */
    public static String obfuscate(String value, int level) {
        if (value == null) {
            return null;
        }
        int keep = Math.max(0, Math.min(level, value.length()));
        StringBuilder masked = new StringBuilder(value.substring(0, keep));
        for (int i = keep; i < value.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
