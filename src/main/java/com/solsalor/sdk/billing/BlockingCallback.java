/*
 * Lets a caller block until a billing callback delivers an outcome. setResult and onError store
 * the value and the outcome and then call notifyAll. awaitResult waits until an outcome is set and
 * throws on error.
 */
package com.solsalor.sdk.billing;

abstract class BlockingCallback implements FlexionBillingCallback {
	
	private volatile Object value;
	
	private volatile Boolean succeeded;
	
	final SyncBillingService service;
	
	BlockingCallback(SyncBillingService service) {
		this.service = service;
	}
	
	public final synchronized Object awaitResult() {
		// The loop also covers spurious wakeups and an outcome stored before the wait begins;
		// interrupts are swallowed, so the wait continues.
		while (succeeded == null) {
			try {
				this.wait();
			} catch (InterruptedException e) {
				// keep calm and carry on
			}
		}
		if (!succeeded) throw BillingFailureException.fromBillingError((BillingError) value);
		return value;
	}

	public void setResult(Object result) {
		// value is written before the volatile succeeded, so a waiter that sees succeeded set also
		// sees the value.
		value = result;
		succeeded = true;
		synchronized (this) {
			this.notifyAll();
		}
	}

	@Override
	public void onError(BillingError error) {
		value = error;
		succeeded = false;
		synchronized (this) {
			this.notifyAll();
		}
	}
}
