package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;

import java.util.Map;

/**
 * Receives the items by id.
 */
public interface GetItemDetailsCallback extends FlexionBillingCallback {

    void onSuccess(Map items);
}
