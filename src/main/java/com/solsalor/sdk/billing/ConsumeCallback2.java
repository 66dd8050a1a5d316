package com.solsalor.sdk.billing;

/**
 * Consuming yields no value, so success stores null and awaitResult returns null.
 */
class ConsumeCallback2 extends BlockingCallback implements OnConsumeFinishedCallback {

	final SyncBillingService owner;

	ConsumeCallback2(SyncBillingService owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		setResult(null);
	}
}
