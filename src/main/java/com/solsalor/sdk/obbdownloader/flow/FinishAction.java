/*
 * Flow step that ends the current screen by finishing the given activity; it sends no lifecycle
 * event to the listener.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;

public class FinishAction implements FlowHandler {

    @Override
    public void handle(Activity activity, ValueStore params, Screen screen, FlowListener listener, Object... args) {
        activity.finish();
    }
}
