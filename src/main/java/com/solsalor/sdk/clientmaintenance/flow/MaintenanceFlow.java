/*
 * Defines the maintenance flow state, whose transitions come from a MaintenanceTransitions table
 * built once per instance with this flow passed in.
 */
package com.solsalor.sdk.clientmaintenance.flow;

import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.List;

/**
 * Client Maintenance Sequence.
 * It describes the Client Maintenance flow configuration.
 */
public class MaintenanceFlow extends AbstractErrorState {

	private final List transitions = new MaintenanceTransitions(this);

	@Override
	public List getTransitions() {
		return transitions;
	}

}
