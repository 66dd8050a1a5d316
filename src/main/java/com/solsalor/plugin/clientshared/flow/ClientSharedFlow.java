/*
 * An error state whose transition list starts empty; getTransitions returns the same list instance
 * each time, so changes callers make to it persist.
 */
package com.solsalor.plugin.clientshared.flow;

import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.ArrayList;
import java.util.List;

public class ClientSharedFlow extends AbstractErrorState {

    private final List flow = new ArrayList();

    @Override
    public List getTransitions() {
        return flow;
    }
}
