/*
 * Branches the flow by raising one of two selection events, chosen by the boolean "isCharonModule"
 * entry in params. A null params store or a missing entry counts as false, so freemium is the
 * default. The args are forwarded unchanged, and the transition table sends CHARON_MODULE to
 * DefaultLanguageSelectFlow and FREEMIUM_MODULE to LanguageSelectorFlow.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.event.SelectionEvent;

/**
 * Determines if it needs to go to charon or freemium flow
 */
public class CharonOrFreemiumAction implements FlowHandler {
    @Override
    public void handle(final Activity activity, final ValueStore params, final Screen parentScreen, final FlowListener callback, final Object... args) {
        boolean isCharonModule = (params != null && params.get("isCharonModule") != null) ? (boolean) params.get("isCharonModule") : false;
        if (isCharonModule) {
            callback.onLifecycleEvent(SelectionEvent.CHARON_MODULE, args);

        } else {
            callback.onLifecycleEvent(SelectionEvent.FREEMIUM_MODULE, args);
        }
    }
}
