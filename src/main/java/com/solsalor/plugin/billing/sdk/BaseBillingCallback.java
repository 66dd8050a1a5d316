/*
 * Shared base for the plugin's provider callbacks: each is a ServiceCall run by a BlockingInvoker,
 * and any BillingError the provider reports ends that call through fail().
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.common.client.FlexionBillingCallback;

abstract class BaseBillingCallback extends ServiceCall implements FlexionBillingCallback {

    @Override
    public void onError(BillingError restSdkOrder) {
        // Wrapping turns the provider's error into the BillingServiceProviderException that
        // callers of BlockingInvoker.execute() catch.
        fail(new BillingServiceProviderException(restSdkOrder));
    }
}
