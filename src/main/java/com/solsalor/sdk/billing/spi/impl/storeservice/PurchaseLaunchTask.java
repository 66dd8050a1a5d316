/*
 * Defers a purchase launch until a state transition ends. On advance, it reconnects the
 * decorator's store service and then launches the purchase flow on the decorator's binder, using
 * the saved activity and params. If that throws an Exception, it hands fallbackActivity to the
 * decorator's replaceActivity. A reset or resume, rather than an advance, does the same, so every
 * path that does not launch ends in replaceActivity(fallbackActivity).
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.app.Activity;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.sunshine.state.TransitionListener;

class PurchaseLaunchTask implements TransitionListener {

    final StoreServiceBinderDecorator outer;

    final Activity activity;

    final Parcelable purchaseParams;

    final Activity fallbackActivity;

    PurchaseLaunchTask(StoreServiceBinderDecorator storePurchaseController,
            Activity activity,
            Parcelable purchaseParams,
            Activity fallbackActivity) {
        this.outer = storePurchaseController;
        this.activity = activity;
        this.purchaseParams = purchaseParams;
        this.fallbackActivity = fallbackActivity;
    }

    @Override
    public void onAdvance() {
        try {
            Log.d(StoreServiceBinderDecorator.TAG, "Re-connecting to service before launching purchase flow");
            // The reconnect comes first and uses the listener held inside the decorator's
            // connectionListener field.
            outer.connectionListener.serviceConnector.connect(outer.connectionListener.connectionListener);
            outer.binder.launchPurchaseFlow(activity, purchaseParams);
        } catch (Exception ex) {
            Log.e(StoreServiceBinderDecorator.TAG, "failed to launch purchase flow", ex);
            outer.replaceActivity(fallbackActivity);
        }
    }

    @Override
    public void onReset() {
        outer.replaceActivity(fallbackActivity);
    }

    @Override
    public void onResume() {
        outer.replaceActivity(fallbackActivity);
    }
}
