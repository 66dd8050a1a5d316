/*
 * Supplies a single String argument: the current text of the owner's answer field, read when
 * getValues runs. owner.input must already have been set by building the view.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import com.solsalor.client.sunshine.tasks.ArgumentSource;

class TextValueSource implements ArgumentSource {
    final ChildChallengeScreen owner;

    TextValueSource(ChildChallengeScreen owner) {
        this.owner = owner;
    }

    @Override
    public Object[] getValues() {
        return new Object[] { owner.input.getText().toString() };
    }
}
