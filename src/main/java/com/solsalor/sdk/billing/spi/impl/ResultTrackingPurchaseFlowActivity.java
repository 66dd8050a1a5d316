/*
 * Extends the purchase flow so that finishing the host without any activity result reports an
 * aborted purchase: onActivityResultAsync sets a flag before the normal processing, and onFinish
 * reads it.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.impl.storeservice.BillingStoreService;
import com.solsalor.spi.billing.common.client.BillingError;

public class ResultTrackingPurchaseFlowActivity extends PurchaseFlowActivity {

    /**
     * Set once a result reaches onActivityResultAsync, even if the callback lookup later fails;
     * never reset. Results with a non-matching request code never get here, so they leave it
     * false.
     */
    private boolean resultReceived = false;

    public ResultTrackingPurchaseFlowActivity(BillingStoreService storeService,
            IBillingContext billingContext) {
        super(storeService, billingContext);
    }

    @Override
    public void onActivityResultAsync(int resultCode, Intent data) {
        resultReceived = true;
        super.onActivityResultAsync(resultCode, data);
    }

    /**
     * Reports an aborted purchase to the callback if no activity result was
     * received.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // With no result recorded, the callback receives BillingError.abortPurchase() as an error.
        if (!resultReceived) {
            billingContext.getPurchaseFlowService().getContext().getCallback()
                    .onError(BillingError.abortPurchase());
        }
    }
}
