package com.solsalor.util;

/**
 * The log tag families of the SDK; a tag is the family's prefix, a dash and the class's simple name.
 */
public enum LogTag {
    SDK("Flexion"),
    SPI("FlexionSPI"),
    COMMON("FlexionCOM"),
    FLOW("FlexionSM"),
    DOWNLOADER_SERVICE("FlexionDS");

    private final String prefix;

    LogTag(String prefix) {
        this.prefix = prefix;
    }

    public String getTag(Class<?> clazz) {
        return prefix + "-" + clazz.getSimpleName();
    }

    public String getTag(Object owner) {
        return getTag(owner.getClass());
    }
}
