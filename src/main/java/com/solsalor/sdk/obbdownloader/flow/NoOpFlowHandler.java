/*
 * End step that does nothing; the table sends FINISHED here, so the flow stops without launching a
 * further step.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

public class NoOpFlowHandler implements PurchaseFlowHandler {

    @Override
    public void handle(Activity activity, ValueStore aValues, Screen aScreen, FlowListener aStateCallback, Object... aArgs) {

    }
}
