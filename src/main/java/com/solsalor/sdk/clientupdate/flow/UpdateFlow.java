/*
 * Defines the client update flow state, returning a FlowTransitionTable built once per instance
 * with this flow passed in.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.List;

/**
 * Client Update Sequence.
 * It describes the Client Update flow configuration.
 */
public class UpdateFlow extends AbstractErrorState {

	private final List transitions = new FlowTransitionTable(this);

	@Override
	public List getTransitions() {
		return transitions;
	}

}
