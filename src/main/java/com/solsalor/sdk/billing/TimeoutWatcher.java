/*
 * Waits on the latch for the runner's current timeout and interrupts the request thread if the
 * latch does not reach zero in time. If the wait itself throws, for example when the watcher is
 * interrupted, it reports the exception to the request's onError and also interrupts the thread.
 */
package com.solsalor.sdk.billing;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class TimeoutWatcher implements Runnable {

	final RequestRunner runner;
	final CountDownLatch latch;
	final Thread thread;
	final BillingRequest request;

	TimeoutWatcher(RequestRunner runner, CountDownLatch latch, Thread thread, BillingRequest request) {
		this.runner = runner;
		this.latch = latch;
		this.thread = thread;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			// The timeout is read once here, so a later setTimeout does not change a wait that is
			// already running.
			boolean done = latch.await(runner.timeout, TimeUnit.SECONDS);
			if (!done) {
				thread.interrupt();
			}
		} catch (Exception ex) {
			Log.d(RequestRunner.LOG_TAG, "Request timesout!", ex);
			request.onError(ex);
			thread.interrupt();
		}
	}

}
