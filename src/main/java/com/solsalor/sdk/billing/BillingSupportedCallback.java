/*
 * Wraps a billing-support callback so that a success is forwarded only when claimFirst() allows
 * it, through a separately started notifier.
 */
package com.solsalor.sdk.billing;

class BillingSupportedCallback extends CallbackGuard implements OnQueryBillingSupportedCallback {

	BillingSupportedCallback(OnQueryBillingSupportedCallback delegate) {
		super(delegate);
	}

	@Override
	public void onSuccess(ItemType itemType) {
		// When claimFirst() returns false, the success is dropped without any notification.
		if (claimFirst()) {
			BillingSupportedSuccessNotifier notifier = new BillingSupportedSuccessNotifier(this, itemType);
			notifier.start();
		}
	}

}
