/*
 * Supplies a single Boolean argument: the holder's answer check box state, read each time
 * getValues runs rather than when the source is created.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import com.solsalor.client.sunshine.tasks.ArgumentSource;

class CheckBoxValueSource implements ArgumentSource {
    final ChildChallengeView holder;

    CheckBoxValueSource(ChildChallengeView holder) {
        this.holder = holder;
    }

    @Override
    public Object[] getValues() {
        return new Object[] { holder.answerCheckBox.isChecked() };
    }
}
