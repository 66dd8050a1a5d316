/*
 * Turns an asynchronous billing operation into a blocking call. execute picks a waiter and
 * attaches it to the ServiceCall as its callback. It then starts the operation and blocks until
 * the call reports success or failure, or until the timeout passes. A reported error is rethrown
 * to the caller unchanged; otherwise the stored result is returned.
 */
package com.solsalor.client.billing;

import com.solsalor.client.context.TaskScheduler;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.util.LogTag;

import java.util.concurrent.TimeoutException;

public class BlockingInvoker {
    private static final String TAG;
    private final TimeoutSource timeoutSource;
    private final MessageQueueReader queueReader;
    private final TaskScheduler scheduler;

    static {
        TAG = LogTag.SPI.getTag(BlockingInvoker.class);
    }

    public BlockingInvoker(final MessageQueueReader queueReader, final TimeoutSource timeoutSource, final TaskScheduler scheduler) {
        super();
        this.queueReader = queueReader;
        this.timeoutSource = timeoutSource;
        this.scheduler = scheduler;
    }

    private ResultFuture createWaiter() {
        ResultFuture result;
        // While the scheduler runs, the waiter keeps reading and dispatching queued messages on
        // this thread instead of parking it. Otherwise a latch parks the thread until another
        // thread completes the call.
        if(scheduler.isRunning()) {
            result = new QueueResultFuture(scheduler, queueReader, timeoutSource);
        } else {
            result = new LatchResultFuture(timeoutSource);
        }
        return result;
    }

    private void dispatch(final ServiceOperation operation, final ServiceCall call, final ResultFuture waiter, final Object[] parameters) throws BillingServiceProviderException, TimeoutException {
        // The callback must be attached before execute, because the operation may call succeed or
        // fail during execute itself, and ServiceCall forwards straight to this callback.
        call.setCallback(waiter);
        operation.execute(call, parameters);
        waiter.await();
    }

    public Object execute(final ServiceOperation operation, final ServiceCall call, final Object... parameters) throws BillingServiceProviderException, TimeoutException {
        final ResultFuture waiter = this.createWaiter();
        this.dispatch(operation, call, waiter, parameters);
        // An error takes precedence: if both an error and a result were set, the result is
        // ignored.
        if (waiter.getError() != null) {
            throw sneakyThrow(waiter.getError());
        }
        return waiter.getResult();
    }

    // Rethrows the reported exception as is, without declaring its checked type
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
