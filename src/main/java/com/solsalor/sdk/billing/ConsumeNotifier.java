package com.solsalor.sdk.billing;

/**
 * Dispatch thread, which delays actual execution of {@link OnConsumeFinishedCallback#onSuccess()}
 * calls.
 */
class ConsumeNotifier extends Thread {

    final ConsumeCallbackGuard owner;

    ConsumeNotifier(ConsumeCallbackGuard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Invoked on this thread when started, not on the caller's thread.
        owner.logMessage("onSuccess()");
        ((OnConsumeFinishedCallback) owner.delegate).onSuccess();
    }
}
