/*
 * Package-private base for flow handlers that keeps the no-op flow listener given by a subclass
 * constructor.
 */
package com.solsalor.client.sunshine.flow;

import com.solsalor.client.sunshine.flow2.FlowHandler;

abstract class FlowWrapper
                implements FlowHandler {
        final NoopFlowListener listener;

        FlowWrapper(NoopFlowListener listener) {
                this.listener = listener;
        }
}
