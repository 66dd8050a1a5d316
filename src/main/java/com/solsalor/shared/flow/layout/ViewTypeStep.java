/*
 * Stage after choosing a multi-container view type, leading on to screen selection.
 */
package com.solsalor.shared.flow.layout;

public interface ViewTypeStep {
    ScreenSource getScreen();
}
