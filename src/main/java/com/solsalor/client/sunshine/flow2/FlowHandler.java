package com.solsalor.client.sunshine.flow2;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

/**
 * The handler for the flow.
 */
public interface FlowHandler {

	/**
	 * Called when an event occurs in the flow which the handler listens on.
	 * 
	 * @param context
	 *            The Android activity
	 * @param model
	 *            State of the flow
	 * @param brand
	 *            The screen
	 * @param listener
	 *            Listener to call back
	 * @param arguments
	 *            Further arguments
	 */
	void handle(Activity context, ValueStore model, Screen brand,
			FlowListener listener, Object... arguments);

}
