package com.solsalor.spi.billing.sdk.client;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

/**
 * A plug-in that starts its payment activity itself and hands back the purchase for the client to keep.
 */
public interface ClientManagedActivityPurchaseFlowProvider {

    void launchPurchaseFlow(Item item, String purchaseData, Activity activity) throws BillingServiceProviderException;

    PurchaseResponse processPurchaseResult(Intent data) throws BillingServiceProviderException;
}
