package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

import java.util.List;

public interface SubscriptionItemDetailsProvider {

    void getSubscriptionItemDetails(List itemIds, GetItemDetailsCallback callback) throws BillingServiceProviderException;
}
