/*
 * A purchase flow handler whose handle method ignores all its arguments and returns at once, so it
 * shows nothing and sends no lifecycle event.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;

/**
 * Does nothing.
 */
public class NoOpFlow implements PurchaseFlowHandler {
    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... additionalParams) {
    }
}
