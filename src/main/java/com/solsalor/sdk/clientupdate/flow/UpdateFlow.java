package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.sequence.Sequence;

import java.util.List;

/**
 * Client Update Sequence.
 * It describes the Client Update flow configuration.
 */
public class UpdateFlow extends Sequence {

	private final List transitions = new FlowTransitionTable(this);

	@Override
	public List getTransitions() {
		return transitions;
	}

}
