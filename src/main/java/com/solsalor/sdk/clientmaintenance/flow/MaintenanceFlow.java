package com.solsalor.sdk.clientmaintenance.flow;

import com.solsalor.client.sunshine.sequence.Sequence;

import java.util.List;

/**
 * Client Maintenance Sequence.
 * It describes the Client Maintenance flow configuration.
 */
public class MaintenanceFlow extends Sequence {

	private final List transitions = new MaintenanceTransitions(this);

	@Override
	public List getTransitions() {
		return transitions;
	}

}
