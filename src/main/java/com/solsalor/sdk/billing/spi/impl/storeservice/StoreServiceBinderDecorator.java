/*
 * Wraps a StoreServiceBinder and forwards most calls to it, adding Activity handling around the
 * purchase flow. After startPurchase it stores a ResultTrackingPurchaseFlowActivity, built with
 * this decorator and the global BillingContext, in ActivityCallbacksHolder. launchPurchaseFlow
 * swaps the component's current activity and then starts a dispatcher flow with a
 * PurchaseLaunchTask. The component comes from receive, so receive must run before either activity
 * method.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.IInterface;
import android.os.Parcelable;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.ActivityCallbacksHolder;
import com.solsalor.sdk.billing.spi.impl.ResultTrackingPurchaseFlowActivity;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.Map;

class StoreServiceBinderDecorator implements StoreServiceBinder {

    static final String TAG = LogTag.SPI.getTag(StoreServiceBinderDecorator.class);
    final StoreServiceBinder binder;
    ConnectionListener connectionListener;
    private IInterface service = null;
    private ClientComponent component;

    StoreServiceBinderDecorator(StoreServiceBinder binder) {
        this.binder = binder;
    }

    /**
     * Makes the given activity current on the component and finishes the one it replaces; this
     * requires receive to have run and a current activity to exist.
     */
    void replaceActivity(Activity activity) {
        Activity old = component.getActivity();
        component.onActivity(activity);
        old.finish();
    }

    @Override
    public int getApiVersion() {
        return binder.getApiVersion();
    }

    @Override
    public Intent startPurchase(
            String sku,
            ItemType type,
            String developerPayload,
            Map _private, PurchaseCallback callback) throws BillingServiceProviderException {

        // The wrapped binder builds the intent first; if it throws, the callbacks holder keeps
        // whatever it held before.
        Intent intent = binder.startPurchase(sku, type, developerPayload, _private, callback);
        IBillingContext billingContext = BillingContext.getInstance();
        // The holder is static, so each purchase start replaces any callbacks set by an earlier
        // one.
        ActivityCallbacksHolder.callbacks = new ResultTrackingPurchaseFlowActivity(this, billingContext);

        return intent;
    }

    @Override
    public Parcelable createPurchaseFlowParams(String sku, ItemType type, String developerPayload, Map _private) throws BillingServiceProviderException {
        return binder.createPurchaseFlowParams(sku, type, developerPayload, _private);
    }

    @Override
    public Purchase parsePurchase(int resultCode, Intent data) throws BillingServiceProviderException {
        return binder.parsePurchase(resultCode, data);
    }

    @Override
    public void launchPurchaseFlow(final Activity activity, final Parcelable purchaseFlowParams) {
        // The previous activity is captured before the swap and handed to the task, rather than
        // being finished at once as in replaceActivity.
        Activity old = component.getActivity();
        component.onActivity(activity);
        component.getSunshineDispatcher().startFlow("app-installer",
                new PurchaseLaunchTask(this, activity, purchaseFlowParams, old));

    }

    @Override
    public void bind(IInterface service) {
        // Kept here and also forwarded, so the wrapped binder binds the same service.
        this.service = service;
        binder.bind(service);
    }

    @Override
    public void receive(ClientComponent component) {
        this.component = component;
        binder.receive(component);
    }


    @Override
    public void attachContext(IBillingContext billingContext) {
        binder.attachContext(billingContext);
    }

    @Override
    public void bindConnection(ConnectionListener connectionListener) {
        // Only stored on this decorator; it is not passed to the wrapped binder.
        this.connectionListener = connectionListener;
    }
}
