/*
 * An error state with one fixed transition, built in the constructor: a LaunchTarget that pairs
 * GameActivityCloser with the DUMMY replacement id.
 */
package com.solsalor.plugin.googleplay.replacement.client;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.ArrayList;
import java.util.List;

public class ReplacementWrapperFlow extends AbstractErrorState {
	
	private final List transitions;
	
	public ReplacementWrapperFlow() {
		transitions = new ArrayList();
		
		transitions.add( new LaunchTarget(GameActivityCloser.class, ReplacementKind.DUMMY.getId(), GameActivityCloser.class));
	}

	@Override
	public List getTransitions() {
		// Returns the same list on each call, so changes callers make to it persist.
		return transitions;
	}

}
