/*
 * A flow handler whose handle method ignores every argument and returns at once, so it shows no
 * screen and sends no lifecycle event to the listener.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;

/**
 * Flow handler which does nothing.
 */
public class EmptyFlow implements FlowHandler {

    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... additionalParams) {
    }
}
