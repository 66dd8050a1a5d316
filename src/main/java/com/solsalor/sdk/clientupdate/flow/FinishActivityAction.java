/*
 * Ends the current activity from the update flow by calling finish on the activity passed in. It
 * fires no event, so the flow advances no further from this handler.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

/**
 * The class finishes an activity.
 */
public class FinishActivityAction implements FlowHandler {

	@Override
	public void handle(Activity context, ValueStore presetValues, Screen screen, FlowListener listener, Object... args) {
		context.finish();
	}

}
