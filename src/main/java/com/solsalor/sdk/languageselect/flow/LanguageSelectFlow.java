/*
 * Error-aware state for language selection, whose TransitionList is built once per instance and
 * returned as the same list on every call.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.List;

public class LanguageSelectFlow
        extends AbstractErrorState {

    private final List transitions = new TransitionList(this);

    @Override
    public List getTransitions() {
        return this.transitions;
    }
}
