/*
 * Waiter that keeps taking messages from the queue reader and dispatching them on the waiting
 * thread. It stops when setResult or setError is called, or when the timeout passes.
 */
package com.solsalor.client.billing;

import android.os.Message;

import com.solsalor.client.context.TaskScheduler;
import com.solsalor.util.LogTag;

import java.util.concurrent.TimeoutException;

class QueueResultFuture implements ResultFuture
{
    private static String TAG;
    private Object result;
    private Exception error;
    private final TimeoutSource timeoutSource;
    private final MessageQueueReader queueReader;
    private final TaskScheduler handler;
    
    static {
        QueueResultFuture.TAG = LogTag.SPI.getTag(QueueResultFuture.class);
    }
    
    QueueResultFuture(final TaskScheduler handler, final MessageQueueReader queueReader, final TimeoutSource timeoutSource) {
        super();
        this.handler = handler;
        this.queueReader = queueReader;
        this.timeoutSource = timeoutSource;
    }
    
    /**
     * With a 60000 ms timeout and a start at 1000, the wait is over once the clock passes 61000.
     */
    private boolean isTimedOut(final long startMillis) {
        return this.timeoutSource.getTimeoutMillis() + startMillis < System.currentTimeMillis();
    }
    
    private void scheduleWakeUp() {
        // Posts a task that does nothing, one second after the timeout (61 s for a 60 s timeout),
        // so a message is scheduled past the deadline.
        this.handler.postDelayed(new WakeUpTask(this), this.timeoutSource.getTimeoutMillis() + 1000);
    }
    
    private boolean isDone() {
        // A null result counts as not done, so succeed(null) does not end the wait; only a
        // non-null result or an error does.
        return this.result != null || this.error != null;
    }
    
    @Override
	public void await() throws TimeoutException {
        final long currentTimeMillis = System.currentTimeMillis();
        this.scheduleWakeUp();
        while (!this.isDone() && !this.isTimedOut(currentTimeMillis)) {
        	try {
				final Message message = this.queueReader.nextMessage();
				if (message != null) {
					// Messages with a handler target are dispatched to it, target-less messages
					// with a callback are run directly, and all others are dropped.
					if (message.getTarget() != null) {
						message.getTarget().dispatchMessage(message);
					} else if (message.getCallback() != null) {
						message.getCallback().run();
					}
				}
			} catch (Exception ex) {
				// Any failure while reading or dispatching is stored as the error. That ends the
				// loop, and BlockingInvoker rethrows it.
				this.error = ex;
			}
        }
        // Done is checked again after the loop, so a result that arrives right at the deadline
        // wins over the timeout.
        if (!this.isDone()) {
            throw new TimeoutException();
        }
    }
    
    @Override
	public Exception getError() {
        return this.error;
    }
    
    @Override
	public Object getResult() {
        return this.result;
    }
    
    @Override
	public void setError(final Exception error) {
        this.error = error;
    }
    
    @Override
	public void setResult(final Object result) {
        this.result = result;
    }
}
