/*
 * Describes a state by its transitions and the class that handles its errors.
 */
package com.solsalor.client.sunshine.state;

import java.util.List;

public interface StateDefinition {

        List getTransitions();

        Class getErrorStateClass();
}
