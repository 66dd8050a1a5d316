/*
 * Builds the maintenance flow graph as a list of three entries, each naming a source handler, an
 * event id and the next handler. The path runs from the enabled check, through the optional
 * screen, to the no-op step.
 */
package com.solsalor.sdk.clientmaintenance.flow;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.sdk.clientmaintenance.event.MaintenanceEvent;

import java.util.ArrayList;

/**
 * An array of transitions among elements that the Client Maintenance ordered arrangement consists of.
 */
@SuppressWarnings("serial")
class MaintenanceTransitions extends ArrayList {

	/**
	 * Stored as given; nothing in this class reads it.
	 */
	final MaintenanceFlow flow;

	MaintenanceTransitions(MaintenanceFlow flow) {
		this.flow = flow;
		add(new LaunchTarget(MaintenanceEnabledCheck.class, MaintenanceEvent.SKIP.getId(), MaintenanceNoOpAction.class));
		add(new LaunchTarget(MaintenanceEnabledCheck.class, MaintenanceEvent.SHOW.getId(), MaintenanceScreenStep.class));
		// The OK id is the one fired by the button that MaintenanceViewFactory builds.
		add(new LaunchTarget(MaintenanceScreenStep.class, MaintenanceEvent.OK.getId(), MaintenanceNoOpAction.class));
	}

}
