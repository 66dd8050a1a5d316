/*
 * A purchase flow step that leaves the flow: it starts the activity named under "gameActivity" in
 * the purchase parameters, then finishes the current activity.
 */
package com.solsalor.plugin.googleplay.replacement.client;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.SunshineActivity;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;

public class GameActivityCloser implements PurchaseFlowHandler {

    public static final String GAME_ACTIVITY = "gameActivity";

    public GameActivityCloser() {

    }

    @Override
    public void handle(Activity activity, ValueStore purchaseParameterMap, Screen prevScreen, FlowListener listener, Object... args) {
        // The stored value is cast to String, so a value of any other type throws
        // ClassCastException here, before finish runs.
        SunshineActivity.startActivityOrDefault(activity, (String) purchaseParameterMap.get(GAME_ACTIVITY));
        // Finishing after the start request removes this activity from the back stack, so going
        // back does not return to it.
        activity.finish();
    }
}
