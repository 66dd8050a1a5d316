/*
 * Thread that logs a purchase success through the wrapper and then calls onSuccess on the
 * wrapper's delegate, which must be an OnPurchaseFinishedCallback for the cast to succeed.
 */
package com.solsalor.sdk.billing;

class PurchaseSuccessNotifier extends Thread {
	
	final AsyncPurchaseCallback callbackWrapper;
	final Purchase purchase;
	
	PurchaseSuccessNotifier(AsyncPurchaseCallback callbackWrapper, Purchase purchase) {
		this.callbackWrapper = callbackWrapper;
		this.purchase = purchase;
	}

	@Override
	public void run() {
		callbackWrapper.logMessage("onSuccess(" + purchase + ")");
		((OnPurchaseFinishedCallback) callbackWrapper.delegate).onSuccess(purchase);
	}
}
