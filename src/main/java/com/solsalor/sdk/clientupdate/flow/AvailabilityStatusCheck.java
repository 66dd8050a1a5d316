/*
 * Branches the client update flow on the screen's "availabilityStatus" attribute. An absent
 * attribute fires SKIP_INTERSTITIAL; otherwise the raw value becomes the event id through an
 * AvailabilityStatusEvent, so routing depends on a transition matching that exact string.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

/**
 * The class is a simple branching {@link FlowHandler} that checks the client update availability status.
 * <p/>
 * <h3>Implementation notes</h3>
 * <p>The method reads the attribute value from configuration. If the attribute value is absent, the method
 * notifies the flow that it should skip the interstitial.</p>
 * <p>Otherwise the method notifies the flow with an event whose id is the attribute value.</p>
 */
public class AvailabilityStatusCheck implements FlowHandler {

	@Override
	public void handle(Activity context, ValueStore presetValues, Screen screen, FlowListener listener, Object... params) {
		String availabilityStatus = (String) screen.getAttribute("availabilityStatus");
		// The value is passed on unchanged, with no trimming or case change, so "Mandatory" and
		// "mandatory" are distinct ids.
		listener.onLifecycleEvent(availabilityStatus == null ? InterstitialEvent.SKIP_INTERSTITIAL : new AvailabilityStatusEvent(this,
				availabilityStatus));
	}

}
