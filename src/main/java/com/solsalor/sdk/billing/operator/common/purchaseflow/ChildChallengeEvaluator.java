/*
 * Checks the user's answer to the child challenge against the answer stored on
 * ChildChallengeGenerator and reports success or failure to the flow listener. Any problem reading
 * the answer is treated as a failed challenge.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.operator.common.ui.screens.ChildChallengeGenerator;
import com.solsalor.util.LogTag;

public class ChildChallengeEvaluator implements FlowHandler {

    @Override
    public void handle(Activity activity, ValueStore bag, Screen screen,
            FlowListener listener, Object... args) {

        try {
            // The answer arrives as the first argument, as a string. A missing argument, a
            // non-string or non-numeric text such as "12a" throws and lands in the catch below.
            int userResponse = Integer.parseInt((String)args[0]);

            if (userResponse == ChildChallengeGenerator.challengeAnswer) {
                listener.onLifecycleEvent(FlowEvent.DO_CHILD_CHALLENGE_SUCCESS);
            } else {
                listener.onLifecycleEvent(FlowEvent.DO_CHILD_CHALLENGE_FAILURE);
            }
        } catch (Exception e) {
            Log.e(LogTag.SDK.getTag(getClass()), 
                    "Exception occurred in evauating child challenge.\n" +
                    "The exception message was: " + e.getMessage());
            // Failure is still reported on an exception, so the flow gets a result instead of
            // waiting.
            listener.onLifecycleEvent(FlowEvent.DO_CHILD_CHALLENGE_FAILURE);
        }
    }
}
