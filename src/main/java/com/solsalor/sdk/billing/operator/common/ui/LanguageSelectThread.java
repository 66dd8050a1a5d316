/*
 * Runs the language-select setup off the UI thread. It builds the purchase request from
 * OperatorActivity, dispatches it through the client's HTTP client, starts the language-select
 * flow with a LanguageSelectListener, and then fires AUTO_START.
 */
package com.solsalor.sdk.billing.operator.common.ui;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.flow.FlowEvent;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.sunshine.module.ImageInfoModule;

class LanguageSelectThread extends Thread {

	LanguageSelectThread(OperatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// building the request and storing it in the client
			final ImageInfoModule module = activity.buildPurchaseRequest();
			final ClientComponent c = activity.client;
			c.getHttpClient().dispatch(module);
			// The listener keeps this thread so it can reach the activity once the flow ends.
			c.getSunshineDispatcher().startFlow("language-select", new LanguageSelectListener(this));
			c.getSunshineCache().onLifecycleEvent(FlowEvent.AUTO_START);
		} catch (ErrorCodeException e) {
			// If any step throws ErrorCodeException, language selection is skipped and the
			// purchase flow starts directly.
			Log.d(OperatorActivity.TAG, "Failed to run language select flow, continue with purchase flow: " + e.getMessage(), e);
			final ClientComponent c = activity.client;
			c.getSunshineDispatcher().startFlow("operator-billing-purchaseflow");
		}
	}

	final OperatorActivity activity;
}
