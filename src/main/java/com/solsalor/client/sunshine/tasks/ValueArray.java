/*
 * ArgumentSource that holds a varargs array and returns that same array on each call.
 */
package com.solsalor.client.sunshine.tasks;

public class ValueArray implements ArgumentSource {

    private final Object[] values;

    public ValueArray( Object... values ) {
        this.values = values;
    }

    @Override
    public Object[] getValues() {
        return values;
    }

}
