/*
 * Runs billing requests either on one background thread (runAsync) or on the calling thread
 * (runSync). In both modes a separate watcher thread enforces a timeout in seconds, 130 by
 * default. In sync mode, TimeoutWatcher waits on a latch that the runner counts down when the
 * request ends, and it interrupts the caller if the timeout expires first. Both run methods are
 * synchronized, so they execute one at a time per runner.
 */
package com.solsalor.sdk.billing;

import android.util.Log;

import com.solsalor.util.LogTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestRunner {

	final static String LOG_TAG = LogTag.SDK.getTag(RequestRunner.class);

	private static final int DEFAULT_TIMEOUT = 130;

	/**
	 * volatile because setTimeout may be called from any thread while watcher threads read the
	 * value.
	 */
	volatile int timeout;

	private final ExecutorService executor;

	public RequestRunner() {
		// A single-thread executor runs async requests one at a time, in the order they were
		// submitted.
		this.executor = Executors.newSingleThreadExecutor();
		setTimeout(DEFAULT_TIMEOUT);
	}

	public void shutdown() {
		if (!executor.isShutdown()) {
			// shutdownNow interrupts a running request and discards queued ones.
			executor.shutdownNow();
		}
	}

	public void setTimeout(int timeoutInSeconds) {
		this.timeout = timeoutInSeconds;
	}

	public synchronized void runAsync(BillingRequest request) {
		Log.d(LOG_TAG, "Running request " + request.getClass().getSimpleName() + " in async mode");
		Future<?> task = executor.submit(request);
		Thread timeoutWatcher = new Thread(new RequestTimeoutWatcher(this, task, request));
		timeoutWatcher.start();
	}

	public synchronized void runSync(BillingRequest request) {
		Log.d(LOG_TAG, "Running request " + request.getClass().getSimpleName() + " in sync mode");
		Thread activeTask = Thread.currentThread();
		CountDownLatch latch = new CountDownLatch(1);
		Thread timeoutWatcher = new Thread(new TimeoutWatcher(this, latch, activeTask, request));
		timeoutWatcher.start();

		try {
			request.run();
		} catch (Exception ex) {
			Log.d(LOG_TAG, "Request timesout!", ex);
			request.onError(ex);
		} finally {
			// Counting down lets the watcher finish early instead of interrupting a caller whose
			// request has already completed.
			latch.countDown();
			// Thread.interrupted() is static and clears the current thread's flag, so an interrupt
			// set by the watcher does not leak back to the caller.
			if (activeTask.interrupted()) {
				Log.d(LOG_TAG, "Request timesout!");
			}
		}
	}
}
