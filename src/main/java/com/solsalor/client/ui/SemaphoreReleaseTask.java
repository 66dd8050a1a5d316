/*
 * Runnable that lets a thread holding the semaphore learn when a UiThreadValue has its value.
 */
package com.solsalor.client.ui;

import java.util.concurrent.Semaphore;

/**
 * Runnable that initializes the value of the target and then releases the
 * semaphore.
 */
class SemaphoreReleaseTask implements Runnable {
	final UiThreadValue target;
	final Semaphore semaphore;

	SemaphoreReleaseTask(UiThreadValue target, Semaphore semaphore) {
		this.target = target;
		this.semaphore = semaphore;
	}

	@Override
	public void run() {
		target.initValue();
		// Released only after initValue returns, so a thread that acquires the semaphore can then
		// read the finished value.
		semaphore.release();
	}
}
