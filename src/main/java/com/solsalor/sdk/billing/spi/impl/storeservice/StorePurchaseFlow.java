/*
 * Wraps the inherited store purchase flow with persistence of the purchase in progress. Before the
 * parent builds the flow params, the item id, the item type string and the payload are saved to
 * the PurchaseRepository as the current purchase. After the parent parses a result, the parsed
 * Purchase goes through the repository's applyStoredPayload, and that output is what gets
 * returned. The save in createPurchaseFlowParams is what parsePurchase later relies on.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.store.client.StoreServicePurchaseFlowDelegate;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseParameters;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.util.LogTag;

import java.util.Map;

public class StorePurchaseFlow extends StorePurchaseFlowProvider {

    private final PurchaseRepository purchaseRepository;

    private static final String TAG = LogTag.SDK.getTag(StorePurchaseFlow.class);

    public StorePurchaseFlow(String providerName, StoreServicePurchaseFlowDelegate purchaseFlowDelegate,
            PurchaseConverter purchaseConverter, PurchaseRepository purchaseRepository) {
        super(providerName, purchaseFlowDelegate, purchaseConverter);
        this.purchaseRepository = purchaseRepository;
    }

    private void storeCurrentPurchase(String itemId, ItemType itemType, String payload) {
        // itemType is stored in its toString form, so a null itemType throws here before anything
        // is saved.
        PurchaseParameters purchaseParameters = new PurchaseParameters(itemId, itemType.toString(), payload);
        purchaseRepository.saveCurrentPurchase(purchaseParameters);
    }

    @Override
    public Parcelable createPurchaseFlowParams(
            String itemId, ItemType itemType, String payload, Map optionalParameters)
            throws BillingServiceProviderException {
        Log.d(TAG, "preparePurchaseFlowParams() called.");
        Log.d(TAG, "itemId: '" + itemId + "'");
        Log.d(TAG, "itemType: '" + itemType + "'");
        Log.d(TAG, "payload: '" + payload + "'");
        // The save happens before the parent call, so the record is written even when the parent
        // then throws.
        storeCurrentPurchase(itemId, itemType, payload);
        return super.createPurchaseFlowParams(itemId, itemType, payload, optionalParameters);
    }

    @Override
    public Purchase parsePurchase(int resultCode, Intent data)
            throws BillingServiceProviderException {
        try {
            Purchase purchase = super.parsePurchase(resultCode, data);
            return purchaseRepository.applyStoredPayload(purchase);
        } catch (BillingServiceProviderException ex) {
            // Only an ABORT_DURING_PURCHASE_CALL error clears the saved purchase, and other errors
            // leave it in place. Every caught exception is rethrown unchanged.
            if (BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL.equals(
                    ex.getBillingError().getResponseType())) {
                purchaseRepository.clearCurrentPurchase();
            }
            throw ex;
        }
    }
}
