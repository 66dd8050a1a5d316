/*
 * Base for operation calls: subclasses report completion through succeed or fail, which forward to
 * the waiter that BlockingInvoker attaches through setCallback before execution.
 */
package com.solsalor.client.billing;

public abstract class ServiceCall
{
    private ResultFuture callback;
    
    final void setCallback(final ResultFuture callback) {
        this.callback = callback;
    }
    
    protected final void fail(final Exception error) {
        this.callback.setError(error);
    }
    
    protected final void succeed(final Object result) {
        this.callback.setResult(result);
    }
}
