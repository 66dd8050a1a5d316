/*
 * Contract for a state machine that is driven by reset and by identified events.
 */
package com.solsalor.client.sunshine;

import com.solsalor.shared.sunshine.identity.Identifiable;

public interface StateHandler {
	void reset();
	
	void process(Identifiable event, Object... data);
	
	Class getStateClass();

}
