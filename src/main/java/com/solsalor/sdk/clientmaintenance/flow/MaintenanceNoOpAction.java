/*
 * Terminal handler of the maintenance flow: both the SKIP branch and the OK from the screen lead
 * here.
 */
package com.solsalor.sdk.clientmaintenance.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

/**
 * The class is just a ordinary {@link PurchaseFlowHandler} being the part of the client-maintenance Sequence.
 */
public class MaintenanceNoOpAction implements PurchaseFlowHandler {

	/**
	 * Fires no event on the listener, so the flow does not advance past this step.
	 */
	@Override
	public void handle(Activity context, ValueStore presetValues, Screen screen, FlowListener listener, Object... params) {
		// Do nothing
	}

}
