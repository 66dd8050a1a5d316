package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * Provides {@link OnQueryGetPurchasesFinishedCallback} implementation that is guaranteed to only
 * send response once - and asynchronously at that.
 */
class PurchasesCallbackGuard extends CallbackGuard implements OnQueryGetPurchasesFinishedCallback {

    PurchasesCallbackGuard(OnQueryGetPurchasesFinishedCallback delegate) {
        super(delegate);
    }

    @Override
    public void onSuccess(ItemType itemType, Map purchases) {
        // Only the first of onSuccess and onError is dispatched, on a new PurchasesNotifier
        // thread; later calls do nothing.
        if (claimFirst()) {
            new PurchasesNotifier(this, itemType, purchases).start();
        }
    }
}
