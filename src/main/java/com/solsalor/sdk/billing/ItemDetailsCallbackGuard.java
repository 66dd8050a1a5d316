package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * Provides {@link OnQueryItemDetailsFinishedCallback} implementation that is guaranteed to only send
 * response once - and asynchronously at that.
 */
class ItemDetailsCallbackGuard extends CallbackGuard implements OnQueryItemDetailsFinishedCallback {

    ItemDetailsCallbackGuard(OnQueryItemDetailsFinishedCallback delegate) {
        super(delegate);
    }

    @Override
    public void onSuccess(ItemType itemType, Map items) {
        // Shares the fired flag with onError, so whichever call arrives first wins and later calls
        // are dropped silently.
        if (claimFirst()) {
            new ItemDetailsNotifier(this, itemType, items).start();
        }
    }
}
