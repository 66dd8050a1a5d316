/*
 * Flow listener that ignores every callback; it is the instance behind FlowListener.NOOP.
 */
package com.solsalor.client.sunshine.flow;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.shared.sunshine.identity.Identifiable;

final class NoopFlowListener
                implements FlowListener {
        @Override
        public void onStateHandled(StateHandler state) {
        }

        @Override
        public void onLifecycleEvent(Identifiable eventInfo, Object... parameters) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public Class getStateClass() {
                // This is the only callback here with a result: it names FlowWrapper as the state
                // class.
                return FlowWrapper.class;
        }
}
