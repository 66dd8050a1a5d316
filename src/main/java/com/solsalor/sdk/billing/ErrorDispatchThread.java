/*
 * Thread that logs an error and then passes it to the owning guard's delegate, so delivery happens
 * off the caller's thread.
 */
package com.solsalor.sdk.billing;

class ErrorDispatchThread extends Thread {
	
	final CallbackGuard owner;
	
	final BillingError error;

	ErrorDispatchThread(CallbackGuard owner, BillingError error) {
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run() {
		owner.logMessage("onError(" + error + ")");
		owner.delegate.onError(error);
	}
	
}
