/*
 * Thread that logs the cancellation and then calls onUserCanceled on the owner's delegate, cast to
 * a purchase callback.
 */
package com.solsalor.sdk.billing;

class CancelNotifyThread extends Thread {
	
	final AsyncPurchaseCallback owner;
	
	CancelNotifyThread(AsyncPurchaseCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.logMessage("onUserCancelled()");
		((OnPurchaseFinishedCallback) owner.delegate).onUserCanceled();
	}
	
}
