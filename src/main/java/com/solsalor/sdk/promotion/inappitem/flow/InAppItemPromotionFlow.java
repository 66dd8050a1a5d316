/*
 * Promotion flow state whose transitions come from one TransitionList built per instance and
 * returned on every call.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.client.sunshine.state.AbstractErrorState;

import java.util.List;

public class InAppItemPromotionFlow extends AbstractErrorState {

    private final List transitions = new TransitionList(this);

    @Override
    public List getTransitions() {
        return transitions;
    }
}
