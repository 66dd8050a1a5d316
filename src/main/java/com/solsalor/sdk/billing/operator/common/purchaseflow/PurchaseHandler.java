/*
 * Starts the actual purchase. It shows the progress dialog, wraps the flow listener in a
 * PurchaseCallback, and gives that callback, together with the client and billing contexts, to a
 * PurchaseFlowStarter. The outcome reaches the flow later through that callback. The transition
 * table sends this step's success, pending, canceled and error events on to
 * PurchaseConfirmationStep.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.operator.common.callback.impl.PurchaseFlowStarter;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class PurchaseHandler implements FlowHandler {

	/**
	 * Builds a new callback on each handle call, bound to this handler and to that call's
	 * listener.
	 */
	private PurchaseFlowListener createFlow(FlowListener listener) {
		return new PurchaseCallback(this, listener);
	}
	
	@Override
	public  void  handle(Activity activity, ValueStore stateMap, Screen screen, FlowListener listener, Object... arg) {
        // Show progress
        ClientComponent clientContext = ClientContextImpl.requireInstance();
        // The progress page goes up before start(), so it is visible while the purchase runs.
        // Nothing in this method hides it.
        WebPage progress = clientContext.getClientModuleService().getScreen(OperatorScreen.PROGRESS_DIALOG);
        clientContext.getAppDelegate().show(progress, listener, screen, activity);		
        // Perform
        PurchaseFlowListener flow = this.createFlow(listener);
        IBillingContext iabContext = BillingContext.getInstance();
        PurchaseFlowStarter flowStarter = new PurchaseFlowStarter(clientContext, iabContext, flow);
        // handle returns once start returns and sends no event of its own.
        flowStarter.start();
	}
}
