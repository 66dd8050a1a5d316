/*
 * On its own thread, logs the result through its guard, then passes the item type and map to the
 * guard's delegate.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * A dispatch thread, which delays actual call of {@link OnQueryItemDetailsFinishedCallback#onSuccess(ItemType, Map)}.
 */
class ItemDetailsNotifier extends Thread {

    final ItemDetailsCallbackGuard owner;
    final ItemType type;
    final Map items;

    ItemDetailsNotifier(ItemDetailsCallbackGuard owner, ItemType type, Map items) {
        this.owner = owner;
        this.type = type;
        this.items = items;
    }

    @Override
    public void run() {
        // The cast holds because ItemDetailsCallbackGuard's constructor accepts only an
        // item-details callback.
        owner.logMessage("onSuccess(" + type + ", " + items + ")");
        ((OnQueryItemDetailsFinishedCallback) owner.delegate).onSuccess(type, items);
    }
}
