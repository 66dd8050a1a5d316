/*
 * Waiter that parks the calling thread on a one-shot latch. It is released when setResult or
 * setError is called from another thread, or when the configured timeout elapses.
 */
package com.solsalor.client.billing;

import com.solsalor.util.LogTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

class LatchResultFuture implements ResultFuture {
    private static String TAG;
    /**
     * The latch has a count of one, so the first setResult or setError releases await; later calls
     * only overwrite the stored value.
     */
    final CountDownLatch latch;
    final AtomicReference error;
    final AtomicReference result;
    private final TimeoutSource timeoutSource;

    static {
        LatchResultFuture.TAG = LogTag.SPI.getTag(LatchResultFuture.class);
    }

    LatchResultFuture(final TimeoutSource timeoutSource) {
        super();
        this.result = new AtomicReference();
        this.error = new AtomicReference();
        this.latch = new CountDownLatch(1);
        this.timeoutSource = timeoutSource;
    }

    @Override
    public void await() throws TimeoutException {
        try {
            // The timeout is read at each await, so a change in the timeout source applies from
            // the next wait.
            if (!this.latch.await(this.timeoutSource.getTimeoutMillis(), TimeUnit.MILLISECONDS)) {
                throw new TimeoutException();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and reports the interruption as a timeout, keeping the
            // original exception as its cause.
            Thread.currentThread().interrupt();
            final TimeoutException interrupted = new TimeoutException();
            interrupted.initCause(ex);
            throw interrupted;
        }
    }

    @Override
    public Exception getError() {
        return (Exception)this.error.get();
    }

    @Override
    public Object getResult() {
        return this.result.get();
    }

    @Override
    public void setError(final Exception error) {
        // The value is stored before the countdown, so a thread released from await sees it.
        this.error.set(error);
        this.latch.countDown();
    }

    @Override
    public void setResult(final Object result) {
        this.result.set(result);
        this.latch.countDown();
    }
}
