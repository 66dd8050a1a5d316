/*
 * Declares the contract for a store-backed billing service. It reports an API version and starts a
 * purchase that returns an Intent. A second route works in two steps: createPurchaseFlowParams
 * builds the params, then launchPurchaseFlow runs with an Activity. parsePurchase turns an
 * activity result code and Intent back into a Purchase. Client info and billing context come in
 * through the two extended receiver interfaces.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsalor.client.context.InfoReceiver;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.Map;

public interface BillingStoreService extends InfoReceiver, BillingContextReceiver {

    int getApiVersion();

    Intent startPurchase(String itemId, ItemType itemType,
            String developerPayload, Map optionalParameters, PurchaseCallback callback)
            throws BillingServiceProviderException;

    /**
     * Builds the Parcelable that launchPurchaseFlow later takes as its params; it can throw
     * before any flow starts.
     */
    Parcelable createPurchaseFlowParams(
            String itemId, ItemType itemType, String developerPayload, Map optionalParameters)
            throws BillingServiceProviderException;

    Purchase parsePurchase(int resultCode, Intent data)
            throws BillingServiceProviderException;

    void launchPurchaseFlow(Activity activity, Parcelable params);

}
