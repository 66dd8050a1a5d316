/*
 * Background task that asks the server, up to nine times and five seconds apart, whether the
 * operator has identified the user. It then reports MO_IDENTIFICATION_SUCCESS or hands the failure
 * to SmsPurchaseStep.reportFailure. It reads the step's billing and client contexts, and
 * SmsPurchaseStep.startMoPolling runs it on its own thread.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.util.Log;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.billing.flow.marker.EmptyFlowC;
import com.solsalor.shared.ErrorCodeException;

import java.util.Map;

class MoIdentificationPoller implements Runnable {

    final SmsPurchaseStep step;

    final FlowListener callback;

    MoIdentificationPoller(SmsPurchaseStep smsPurchaseStep, FlowListener callback) {

        this.step = smsPurchaseStep;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Init stuff
        EmptyFlowC checkPurchaseStatus = new EmptyFlowC();
        // The parameter map is taken once; each attempt re-reads operatorUserIdentified from this
        // same map after the status request is dispatched.
        Map<String, String> context = step.billingContext.getPurchaseFlowService().getContext().getParameters();
        ClientActionHandler actionHandler = step.clientContext.getHttpClient();
        boolean success = false;

        try {
            int pollCount = 0;

            // Poll every 5 seconds, at most 9 times
            do {
                // The sleep comes before each request, so the first check happens after 5 seconds
                // and the ninth after about 45.
                Thread.sleep(5000L);

                try {
                    actionHandler.dispatch(checkPurchaseStatus);
                    success = "true".equals(context.get("operatorUserIdentified"));
                } catch (ErrorCodeException e) {
                    Log.e(SmsPurchaseStep.logTag, "failed to send mo identification check to the server", e);
                } finally {
                    // Counted in finally, so a request that fails with ErrorCodeException still
                    // uses up one of the nine attempts.
                    pollCount++;
                }

            } while (!success && pollCount < 9);

            if (success) {
                callback.onLifecycleEvent(FlowEvent.MO_IDENTIFICATION_SUCCESS);
                return;
            }
        } catch (InterruptedException e) {
            // An interrupt ends polling early and falls through to the failure report below.
            Log.e(SmsPurchaseStep.logTag, "failed to check purchase status", e);
        }

        step.reportFailure(callback);
    }
}
