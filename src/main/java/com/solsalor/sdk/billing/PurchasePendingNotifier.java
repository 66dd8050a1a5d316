/*
 * On its own thread, logs the pending purchase through its owner and then forwards it to the
 * owner's delegate.
 */
package com.solsalor.sdk.billing;

/**
 * Dispatch thread, which delays execution of {@link OnPurchaseFinishedCallback#onPending(Purchase)} call.
 */
class PurchasePendingNotifier extends Thread {

    final AsyncPurchaseCallback owner;
    final Purchase purchase;

    PurchasePendingNotifier(AsyncPurchaseCallback owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        // The cast assumes the owner wraps a purchase-finished callback, which is how the wrapper
        // factory builds it.
        owner.logMessage("onPending(" + purchase + ")");
        ((OnPurchaseFinishedCallback) owner.delegate).onPending(purchase);
    }
}
