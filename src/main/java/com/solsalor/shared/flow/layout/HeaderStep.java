/*
 * First fluent stage: choosing with or without a header picks the next stage.
 */
package com.solsalor.shared.flow.layout;

public interface HeaderStep {
    LayoutSource setHeaderFalse();

    PageSource setHeaderTrue();
}
