/*
 * On its own thread, logs the purchases result through its guard, then passes the item type and
 * map to the guard's delegate.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * A dispatch thread, which delays calls to {@link OnQueryGetPurchasesFinishedCallback#onSuccess(ItemType, Map)}.
 */
class PurchasesNotifier extends Thread {

    final PurchasesCallbackGuard owner;
    final ItemType type;
    final Map purchases;

    PurchasesNotifier(PurchasesCallbackGuard owner, ItemType type, Map purchases) {
        this.owner = owner;
        this.type = type;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // The cast holds because PurchasesCallbackGuard's constructor accepts only a purchases
        // callback.
        owner.logMessage("onSuccess(" + type + ", " + purchases + ")");
        ((OnQueryGetPurchasesFinishedCallback) owner.delegate).onSuccess(type, purchases);
    }
}
