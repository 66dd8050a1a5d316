/*
 * Signals that end the current state; FlowStateMachine moves on after any of the three.
 */
package com.solsalor.client.sunshine.state;

public interface TransitionListener {
        TransitionListener NOOP = new NoopTransitionListener();

        void onAdvance();

        void onReset();

        void onResume();
}
