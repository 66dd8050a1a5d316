package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

import java.util.List;

public interface SubscriptionPurchaseProvider {

    void getSubscriptionPurchases(List<String> itemIds, ClientManagedGetPurchasesCallback callback)
            throws BillingServiceProviderException;
}
