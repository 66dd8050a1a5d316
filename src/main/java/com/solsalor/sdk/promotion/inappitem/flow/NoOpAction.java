/*
 * Purchase flow step that does nothing and sends no event; TransitionList uses it as the end of
 * two promotion paths.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;

public class NoOpAction implements PurchaseFlowHandler {

    @Override
    public void handle(Activity activity, ValueStore params, Screen screen, FlowListener listener, Object... args) {
    }
}
