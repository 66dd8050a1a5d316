package com.solsalor.spi.billing.sdk.client;

import android.app.Activity;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;

/**
 * A plug-in whose payment is driven through its API; the outcome comes back through the callback.
 */
public interface ApiPurchaseFlowProvider {

    void launchPurchaseFlow(Item item, String payload, Activity activity, ApiPurchaseFlowCallback callback)
            throws BillingServiceProviderException, ErrorCodeException;
}
