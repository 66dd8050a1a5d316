/*
 * Ends the purchase activity as cancelled. RESULT_CANCELED is set with no data before finish(), so
 * the caller receives a cancellation, and the flow listener is not called.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

public class CloseActivityStep implements PurchaseFlowHandler {

    @Override
    public void handle(Activity activity, ValueStore bag, Screen screen,
            FlowListener callback, Object... args) {

        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
