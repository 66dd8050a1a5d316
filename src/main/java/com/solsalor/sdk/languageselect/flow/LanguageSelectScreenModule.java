/*
 * Flow step whose page is the selector screen type; the transition table routes its selection,
 * back and skip events onward.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.languageselect.ui.ScreenType;

public class LanguageSelectScreenModule extends BaseFlowHandler {

    @Override
    protected TextPair createPage() {
        return ScreenType.SELECTOR;
    }
}
