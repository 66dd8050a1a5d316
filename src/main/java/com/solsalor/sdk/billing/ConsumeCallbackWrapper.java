/*
 * Blocking callback for a consume request. Success carries no data, so null is stored as the
 * result.
 */
package com.solsalor.sdk.billing;

class ConsumeCallbackWrapper extends BlockingCallback implements OnConsumeFinishedCallback {

	final SyncBillingService owner;

	ConsumeCallbackWrapper(SyncBillingService owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		setResult(null);
	}
}
