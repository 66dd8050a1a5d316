/*
 * Lists the three events of the maintenance flow. Each carries the string id that transitions and
 * listeners match on, and the constant name differs from that id.
 */
package com.solsalor.sdk.clientmaintenance.event;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * <h2>Node</h2>
 * The enumeration of Client Maintenance events.
 */
public enum MaintenanceEvent implements Identifiable {

	OK("okEvent"),

	SHOW("showEvent"),

	SKIP("skipEvent");

	private final String eventId;

	MaintenanceEvent(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * Looks up by constant name, such as "OK", not by id, such as "okEvent". An unknown name
	 * throws IllegalArgumentException.
	 */
	public static MaintenanceEvent fromName(String name) {
		return Enum.valueOf(MaintenanceEvent.class, name);
	}

	public static MaintenanceEvent[] copyValues() {
		return values().clone();
	}

	@Override
	public String getId() {
		return eventId;
	}

}
