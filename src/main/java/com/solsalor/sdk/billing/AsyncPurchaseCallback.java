/*
 * Wraps a purchase callback so that each outcome is forwarded only when claimFirst() from
 * CallbackGuard returns true, and then on a newly started thread instead of the caller's thread.
 */
package com.solsalor.sdk.billing;

class AsyncPurchaseCallback extends CallbackGuard implements OnPurchaseFinishedCallback {

	AsyncPurchaseCallback(OnPurchaseFinishedCallback callback) {
		super(callback);
	}
	
	@Override
	public void onPending(Purchase purchase) {
		if (claimFirst()) {
			new PurchasePendingNotifier(this, purchase).start();
		}
	}

	@Override
	public void onSuccess(Purchase purchase) {
		if (claimFirst()) {
			new PurchaseSuccessNotifier(this, purchase).start();
		}
	}

	@Override
	public void onUserCanceled() {
		if (claimFirst()) {
			new CancelNotifyThread(this).start();
		}
	}

}
