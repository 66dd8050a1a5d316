/*
 * Supplies ScreenType.NO_CONNECTION as the page through createPage and adds no other behaviour to
 * BaseFlowHandler.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.languageselect.ui.ScreenType;

/**
 * Launches the no connection screen.
 */
public class NoConnectionFlow extends BaseFlowHandler {
    @Override
    protected TextPair createPage() {
        return ScreenType.NO_CONNECTION;
    }
}
