/*
 * Names the single maintenance screen as a text pair. Its primary text is the fixed module name
 * and its secondary text is the screen id; the flow step and the view factory both return this
 * constant.
 */
package com.solsalor.sdk.clientmaintenance.view;

import com.solsalor.client.sunshine.dialog.TextPair;

/**
 * <h2>Module View Implementation</h2>
 * The enumeration of Client Maintenance screens.
 * <p/>
 * <h3>Implementation notes</h3>
 * <p>The first text is the module name, the second text is the screen id.</p>
 */
public enum MaintenanceScreen implements TextPair {

	MAINTENANCE_SCREEN("maintenanceScreen");

	private final String id;

	MaintenanceScreen(String id) {
		this.id = id;
	}

	/**
	 * Looks up by constant name "MAINTENANCE_SCREEN", not by the id "maintenanceScreen"; other
	 * names throw IllegalArgumentException.
	 */
	public static MaintenanceScreen fromName(String name) {
		return Enum.valueOf(MaintenanceScreen.class, name);
	}

	public static MaintenanceScreen[] copyValues() {
		return values().clone();
	}

	@Override
	public String getPrimaryText() {
		return "client-maintenance";
	}

	@Override
	public String getSecondaryText() {
		return id;
	}

}
