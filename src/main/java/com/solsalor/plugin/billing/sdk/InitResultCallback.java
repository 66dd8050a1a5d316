/*
 * Completes a blocking init() call by passing the provider's boolean result, boxed, to succeed();
 * InitializingBillingProvider casts this value back to Boolean.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.spi.billing.sdk.client.InitCallback;

class InitResultCallback extends BaseBillingCallback implements InitCallback {

    final InitializingBillingProvider owner;

    InitResultCallback(InitializingBillingProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(boolean initialized) {
        succeed(Boolean.valueOf(initialized));
    }
}
