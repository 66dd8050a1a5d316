/*
 * Base state definition that fixes the error state class to ErrorLoggingFlowHandler and leaves
 * getTransitions to subclasses.
 */
package com.solsalor.client.sunshine.state;

import com.solsalor.client.sunshine.flow2.ErrorLoggingFlowHandler;

public abstract class AbstractErrorState
                implements StateDefinition {
        public AbstractErrorState() {
        }

        @Override
        public Class getErrorStateClass() {
                return ErrorLoggingFlowHandler.class;
        }
}
