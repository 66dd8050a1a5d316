/*
 * Final step after a purchase: it marks the purchase as consumed on the child challenge config,
 * shows the confirmation page, then starts a DismissThread and returns at once. delayFor gives the
 * wait per event: two seconds after a success and five seconds for any other event.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class PurchaseConfirmationStep implements FlowHandler {

    private static final int successDelayMillis = 2000;

    private static final int defaultDelayMillis = 5000;

    private static final int retryDelayMillis = 5000;

    /**
     * Only PURCHASE_SUCCESS gets the shorter 2000 ms; for example, PURCHASE_ERROR or
     * PURCHASE_CANCELED return 5000.
     */
    long delayFor(FlowEvent currentEvent) {
        switch (currentEvent) {
            case PURCHASE_SUCCESS:
                return successDelayMillis;
            default:
                return defaultDelayMillis;
        }
    }

    private void runDelayed(FlowListener listener, Object... args) {
        // start the dismiss thread
        DismissThread dismiss = new DismissThread(this, args, listener);
        dismiss.start();
    }

    @Override
    public void handle(Activity activity, ValueStore state, Screen context,
            FlowListener listener, Object... args) {
        
        ChildChallengeConfig challengeConfig = (ChildChallengeConfig) state.get("childChallengeConfig");
        // The purchase is consumed before the page is requested, so the config is updated even if
        // showing the page fails.
        challengeConfig.consumePurchase();

        ClientComponent clientContext = ClientContextImpl.requireInstance();
        WebPage confirmationDialog = clientContext.getClientModuleService()
                .getScreen(OperatorScreen.PURCHASE_CONFIRMATION);

        clientContext.getAppDelegate()
                .show(confirmationDialog, listener, context, activity, args);

        // Started after show(), so the page is already requested when the thread begins; handle
        // returns without waiting for the thread.
        runDelayed(listener, args);
    }
}
