/*
 * Handle shared between a ServiceCall and BlockingInvoker: the call sets a result or an error, and
 * the invoker awaits it and then reads it.
 */
package com.solsalor.client.billing;

import java.util.concurrent.TimeoutException;

interface ResultFuture {
    void await() throws TimeoutException;

    Exception getError();

    Object getResult();

    void setError(Exception error);

    void setResult(Object result);
}
