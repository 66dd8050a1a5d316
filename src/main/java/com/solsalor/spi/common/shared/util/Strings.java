package com.solsalor.spi.common.shared.util;

public final class Strings {

    private Strings() {
    }

    /** Cuts the text to at most {@code maxLength} characters, keeping its start. */
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
