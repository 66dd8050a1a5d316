/*
 * Runnable that blocks on a request's Future for owner.timeout seconds. If get throws for any
 * reason, it reports the cause to the request and then cancels the future with interruption.
 */
package com.solsalor.sdk.billing;

import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class RequestTimeoutWatcher implements Runnable {

	final RequestRunner owner;
	final Future future;
	final BillingRequest errorCallback;

	RequestTimeoutWatcher(RequestRunner owner, Future future, BillingRequest errorCallback) {
		this.owner = owner;
		this.future = future;
		this.errorCallback = errorCallback;
	}

	@Override
	public void run() {
		try {
			// wait for completion with a timeout
			future.get(owner.timeout, TimeUnit.SECONDS);
		} catch (Exception cause) {
			Log.d(RequestRunner.LOG_TAG, "Request timesout!", cause);

			// Because every Exception is caught, a failed, cancelled or interrupted task also
			// reaches this point, and the error is sent before cancellation.
			errorCallback.onError(cause); // dispatch notification

			// attempt task cancellation
			future.cancel(true);
		}
	}
}
