/*
 * Listener given to the language-select flow. However that flow ends, it invalidates the billing
 * cache and starts the operator purchase flow, reaching the client and billing context through the
 * thread's OperatorActivity.
 */
package com.solsalor.sdk.billing.operator.common.ui;

import android.util.Log;

import com.solsalor.client.sunshine.state.TransitionListener;

// handles events from the language select flow.
class LanguageSelectListener implements TransitionListener {

	LanguageSelectListener(LanguageSelectThread activity) {
		this.activity = activity;
	}

	private void continuePurchaseFlow() {
		// refresh the billing cache after the language select
		activity.activity.billingContext.getCache().invalidate();
		Log.d(OperatorActivity.TAG, "Continue with purchase flow after language select");
		activity.activity.client.getSunshineDispatcher().startFlow("operator-billing-purchaseflow");
	}

	/**
	 * Advance, reset and resume all continue the same way.
	 */
	@Override
	public void onAdvance() {
		continuePurchaseFlow();
	}

	@Override
	public void onReset() {
		continuePurchaseFlow();
	}

	@Override
	public void onResume() {
		continuePurchaseFlow();
	}

	final LanguageSelectThread activity;
}
