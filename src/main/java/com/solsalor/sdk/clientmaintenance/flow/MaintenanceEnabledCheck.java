/*
 * Decides the first branch of the maintenance flow from the screen's "maintenance-enabled"
 * attribute. It fires SHOW or SKIP on the listener, and the transition table routes SHOW to the
 * maintenance screen step and SKIP straight to the no-op step.
 */
package com.solsalor.sdk.clientmaintenance.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.clientmaintenance.event.MaintenanceEvent;

/**
 * The class is a simple branching {@link FlowHandler} that checks whether the Client Maintenance module is explicitly
 * enabled.
 * <p/>
 * <h3>Implementation notes</h3>
 * <p>The method reads the attribute value from configuration. If the attribute value is absent or false, the method
 * notifies the flow that it should proceed by explicitly skipping Maintenance.</p>
 * <p>If the attribute value is true, the method notifies the flow that it should proceed by showing Maintenance.</p>
 * <p>The event is passed to the {@code onStateHandled} method of the listener.</p>
 */
public class MaintenanceEnabledCheck implements FlowHandler {

	@Override
	public void handle(Activity context, ValueStore presetValues, Screen screen, FlowListener listener, Object... params) {
		// The attribute is cast to String, so a stored value of another type throws
		// ClassCastException here.
		String maintenanceEnabledText = (String) screen.getAttribute("maintenance-enabled");
		// Boolean.parseBoolean accepts "true" in any letter case. So "TRUE" yields SHOW, while
		// "yes", "1" or a missing attribute yield SKIP.
		listener.onLifecycleEvent(maintenanceEnabledText != null && Boolean.parseBoolean(maintenanceEnabledText) ? MaintenanceEvent.SHOW
				: MaintenanceEvent.SKIP);
	}

}
