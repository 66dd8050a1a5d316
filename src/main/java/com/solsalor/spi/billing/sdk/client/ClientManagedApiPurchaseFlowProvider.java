package com.solsalor.spi.billing.sdk.client;

import android.app.Activity;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;

public interface ClientManagedApiPurchaseFlowProvider {

    void launchPurchaseFlow(Item item, String payload, Activity activity, ClientManagedPurchaseFlowCallback callback)
            throws BillingServiceProviderException, ErrorCodeException;
}
