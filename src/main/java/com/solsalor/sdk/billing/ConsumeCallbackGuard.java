/*
 * Passes a consume success on once: a ConsumeNotifier is started only when claimFirst() returns
 * true.
 */
package com.solsalor.sdk.billing;

class ConsumeCallbackGuard extends CallbackGuard implements
		OnConsumeFinishedCallback {

	ConsumeCallbackGuard(OnConsumeFinishedCallback delegate) {
		super(delegate);
	}

	@Override
	public void onSuccess() {
		if (claimFirst()) {
			(new ConsumeNotifier(this)).start();
		}
	}
}
