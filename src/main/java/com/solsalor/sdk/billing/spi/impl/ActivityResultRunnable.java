/*
 * Carries one activity result, its result code and intent, to a background thread, where run()
 * passes it to the owning PurchaseFlowActivity's onActivityResultAsync.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

class ActivityResultRunnable implements Runnable {


    ActivityResultRunnable(PurchaseFlowActivity container, int resultCode, Intent resultIntent) {
        super();
        this.container = container;
        this.resultCode = resultCode;
        this.data = resultIntent;
    }
    
    final PurchaseFlowActivity container;
    final int resultCode;
    final Intent data;

    @Override
    public void run() {
        container.onActivityResultAsync(resultCode, data);
    }
}
