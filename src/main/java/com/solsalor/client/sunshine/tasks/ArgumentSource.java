/*
 * Supplies argument values for a task; NONE yields null.
 */
package com.solsalor.client.sunshine.tasks;

public interface ArgumentSource {

    static final ArgumentSource NONE = new NoArguments();

    Object[] getValues();

}
