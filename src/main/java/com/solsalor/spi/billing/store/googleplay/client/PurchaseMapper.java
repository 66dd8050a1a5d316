/*
 * Turns Google Play in-app billing results into PurchaseResponse objects. getPurchases pairs up
 * three parallel string lists in a Bundle by index. getPurchase reads the purchase JSON and the
 * signature extras from a result Intent and takes the purchaseToken out of that JSON.
 * getContinuationToken reads the paging token from a Bundle.
 */
package com.solsalor.spi.billing.store.googleplay.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseMapper {

    public String getContinuationToken(Bundle itemDetailLists) {
        return itemDetailLists.getString("INAPP_CONTINUATION_TOKEN");
    }

    public List<PurchaseResponse> getPurchases(Bundle ownedItems) {

        ArrayList<String> ownedProductIds = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String> purchaseJsonList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

        List<PurchaseResponse> purchaseResponses = new ArrayList<PurchaseResponse>();
        try {
            // A missing list, or a data or signature list shorter than the product list, throws
            // here; the catch logs it and returns the entries built up to that point.
            for (int i = 0; i < ownedProductIds.size(); ++i) {
                String productId = ownedProductIds.get(i);
                String purchaseJson = purchaseJsonList.get(i);
                String signature = signatureList.get(i);

                PurchaseResponse purchase = new PurchaseResponse(productId, purchaseJson, signature);
                purchaseResponses.add(purchase);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Failed to read purchases", e);
        }

        return purchaseResponses;
    }

    public PurchaseResponse getPurchase(Intent data) {
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String purchaseToken = getPurchaseToken(purchaseData);
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Unlike getPurchases, the first argument here is the purchase token, not a product id.
        return new PurchaseResponse(purchaseToken, purchaseData, signature);
    }

    private String getPurchaseToken(String purchaseData) {
        // Stays empty when the JSON can't be parsed or has no purchaseToken, since getString
        // throws JSONException in both cases.
        String token = "";

        try {
            JSONObject jsonObject = new JSONObject(purchaseData);
            token = jsonObject.getString("purchaseToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }


}
