/*
 * Callbacks that FlowStateMachine uses to report each state handler it makes current and each flow
 * event it fires; NOOP ignores them all.
 */
package com.solsalor.client.sunshine.flow;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.shared.sunshine.identity.Identifiable;

public interface FlowListener {
        FlowListener NOOP = new NoopFlowListener();

        void onStateHandled(final StateHandler handler);

        void onLifecycleEvent(Identifiable eventInfo, Object... parameters);
        
        void onStart();

        Class getStateClass();
}
