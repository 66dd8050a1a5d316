/*
 * Entry point that starts a fresh builder at the header stage.
 */
package com.solsalor.shared.flow.layout;

public class LayoutBuilders {
    public static HeaderStep create() {
        return new LayoutBuilder();
    }
}
