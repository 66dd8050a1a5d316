/*
 * Wraps a status string as an Identifiable event; getId returns the string exactly as
 * AvailabilityStatusCheck read it. The owner reference is stored but not read in this class.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * An event whose id is the availability status read by {@link AvailabilityStatusCheck}.
 */
class AvailabilityStatusEvent implements Identifiable {

	final AvailabilityStatusCheck owner;
	final String statusValue;

	AvailabilityStatusEvent(AvailabilityStatusCheck owner, String statusValue) {
		this.owner = owner;
		this.statusValue = statusValue;
	}

	@Override
	public String getId() {
		return statusValue;
	}

}
