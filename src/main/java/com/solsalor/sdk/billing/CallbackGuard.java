package com.solsalor.sdk.billing;

import android.util.Log;

/**
 * Callback wrappers which guard against multiple invocations, dispatching at most one event on a
 * separate thread.
 *
 * Subclasses override method behaviour and provide actual dispatching methods.
 */
abstract class CallbackGuard implements FlexionBillingCallback {

    /**
     * Subclasses and notifier threads cast this to the specific callback type they dispatch.
     */
    protected final FlexionBillingCallback delegate;

    CallbackGuard(FlexionBillingCallback delegate) {
        this.delegate = delegate;
    }

    protected final void logMessage(String text) {
        Log.d(getClass().getSimpleName(), text);
    }

    // accessed only from synchronized code
    private boolean fired;

    /**
     * Marks this instance as "done" (invoked for both success and error case).
     *
     * @return false if this wrapper has already fired some event, true otherwise (then marking
     *      itself as fired)
     */
    synchronized boolean claimFirst() {
        // Test and set happen under the instance lock, so concurrent success and error calls let
        // exactly one through.
        boolean firstTime = !fired;
        if (firstTime) {
            fired = true;
        }
        return firstTime;
    }

    /**
     * Sends the error on a new dispatch thread if not yet fired, and noop otherwise.
     *
     * @param error error describing cause
     */
    @Override
    public void onError(BillingError error) {
        if (claimFirst()) {
            // The delegate runs on a new thread, so it may run before or after this method
            // returns.
            new ErrorDispatchThread(this, error).start();
        }
    }
}
