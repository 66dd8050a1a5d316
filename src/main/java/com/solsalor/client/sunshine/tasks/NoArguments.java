/*
 * Empty ArgumentSource that returns null rather than an empty array.
 */
package com.solsalor.client.sunshine.tasks;

final class NoArguments implements ArgumentSource {

    @Override
    public Object[] getValues() {
        return null;
    }

}
