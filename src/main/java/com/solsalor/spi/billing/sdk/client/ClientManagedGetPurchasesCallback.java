package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;

import java.util.List;

/**
 * Receives the plug-in's purchases (PurchaseResponse values).
 */
public interface ClientManagedGetPurchasesCallback extends FlexionBillingCallback {

    void onSuccess(List purchases);
}
