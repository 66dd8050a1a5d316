/*
 * Adds no methods of its own and only gives a FlowHandler this separate type.
 */
package com.solsalor.client.sunshine.flow2;

public interface StartFlowHandler extends FlowHandler {
}
