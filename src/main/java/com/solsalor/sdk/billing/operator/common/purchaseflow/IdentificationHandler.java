/*
 * Step run once the connection check reports CONNECTED. It shows the progress dialog, sends an
 * empty operator identity request, and reports IDENTIFICATION_DONE whether or not the request
 * succeeded.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.flow.signal.request.EmptyFlowB;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.shared.ErrorCodeException;

/**
 * 
 * Identification performed at the time of purchase initialization.
 * 
 *
 */
public class IdentificationHandler implements FlowHandler {

	@Override
	public void handle(Activity activity, ValueStore state, Screen screen, FlowListener listener, Object... args) {
		ClientComponent clientContext = ClientContextImpl.requireInstance();
        WebPage progress = clientContext.getClientModuleService().getScreen(OperatorScreen.PROGRESS_DIALOG);
        // The dialog is shown before the dispatch so it is up while the request runs; this method
        // never hides it.
        clientContext.getAppDelegate().show(progress, listener, screen, activity);
        try {
			clientContext.getHttpClient().dispatch(new EmptyFlowB());
		} catch (ErrorCodeException e) {
			// A failed request is only logged at debug level, so the flow continues as though
			// identification had worked.
			Log.d(getClass().getSimpleName(), "failed to perform operator identity check", e);			
		}
		// Sent with no arguments; the transition table moves on from here to PreparePurchaseStep.
		listener.onLifecycleEvent(FlowEvent.IDENTIFICATION_DONE);
	}
}
