/*
 * Chooses the next purchase-flow step from the ChildChallengeConfig kept in the value store. When
 * it reports that a purchase is allowed, the flow moves to the child challenge; otherwise it goes
 * straight to operator identification.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

public class ChallengeRouter implements FlowHandler {

    @Override
    public void handle(Activity activity, ValueStore bag, Screen screen,
            FlowListener callback, Object... args) {

        ChildChallengeConfig challengeConfig = (ChildChallengeConfig) bag.get("childChallengeConfig");

        if (challengeConfig.canPurchase()) {
            callback.onLifecycleEvent(FlowEvent.DO_CHILD_CHALLENGE);
        } else {
            callback.onLifecycleEvent(FlowEvent.DO_MO_IDENTIFICATION);
        }
    }
}
