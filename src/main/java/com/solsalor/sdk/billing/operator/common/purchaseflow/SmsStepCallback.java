/*
 * Passes an SMS send result back to the purchase step: a successful send starts MO polling for the
 * flow listener, and a failed one reports failure to that listener.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;

class SmsStepCallback implements SmsCallback {

	final SmsPurchaseStep purchaseFlow;

	final FlowListener callback;

	SmsStepCallback(SmsPurchaseStep purchaseFlow,
			FlowListener callback) {
		super();
		this.purchaseFlow = purchaseFlow;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		purchaseFlow.startMoPolling(callback);
	}

	@Override
	public void onFailure() {
		purchaseFlow.reportFailure(callback);
	}
}
