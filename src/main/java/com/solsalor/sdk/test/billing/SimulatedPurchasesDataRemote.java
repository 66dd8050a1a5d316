/*
 * Bridges the purchase list exchanged with the remote test-data app (ParcelablePurchase) and the
 * nested map SimulatedPurchasesData works on, keyed by item type and then by item id. Incoming
 * purchases are rebuilt through SimulatedPurchase's signing constructor, so their JSON and
 * signature are recomputed locally. restore does nothing and persist only raises a flag, which
 * callers read through needToPersist and then save the data themselves.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.test.service.billing.ParcelablePurchase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SimulatedPurchasesDataRemote extends SimulatedPurchasesData {

    /**
     * Static, so all instances share it and each construction replaces it; the static toPurchase
     * signs with it.
     */
    private static SignatureService signatureService;
    /**
     * Volatile so that a flag raised on one thread is seen by a reader on another.
     */
    private volatile boolean needToPersist;

    public SimulatedPurchasesDataRemote(List<ParcelablePurchase> purchases, SignatureService signatureService) {
        super(null);
        // A null list leaves data null.
        this.data = convertToPurchases(purchases);
        SimulatedPurchasesDataRemote.signatureService = signatureService;
    }

    @Override
    void restore() {
        //do nothing!!
    }

    @Override
    void persist() {
        // Nothing is written here; the flag tells the caller that the data changed and must be
        // sent back.
        needToPersist = true;
    }

    public boolean needToPersist() {
        return needToPersist;
    }

    public List<ParcelablePurchase> toParcelablePurchases() {
        return convertToParcelable(this.data);
    }

    /**
     * Flattens every type's map into one list in HashMap iteration order, so the order is
     * arbitrary; null data gives null, and an empty map gives an empty list.
     */
    private static List<ParcelablePurchase> convertToParcelable(HashMap<ItemType,Map<String, Purchase>> data) {
        List<ParcelablePurchase> result = null;
        
        if (data != null) {
            result = new ArrayList<ParcelablePurchase>();
            Purchase purchase;
            for (ItemType itemType : data.keySet()) {
                for (String purchaseToken : data.get(itemType).keySet()) {
                    purchase = data.get(itemType).get(purchaseToken);
                    result.add(toParcelablePurchase(purchase));
                }
            }
        }
        
        return result;
    }

    private static HashMap<ItemType, Map<String, Purchase>> convertToPurchases(List<ParcelablePurchase> parcelledPurchases) {
        HashMap<ItemType, Map<String, Purchase>> result = null;

        if (parcelledPurchases != null) {
            result = new HashMap<ItemType, Map<String, Purchase>>();

            Purchase purchase = null;
            for (ParcelablePurchase parcelledPurchase : parcelledPurchases) {
                purchase = toPurchase(parcelledPurchase);
                // Creates the inner map the first time an item type is seen.
                if ( ! result.containsKey(purchase.getItemType())) {
                    result.put(purchase.getItemType(), new HashMap<String, Purchase>());
                }
                // Keyed by item id, so of two purchases with the same type and item id only the
                // later one in the list is kept.
                result.get(purchase.getItemType()).put(purchase.getItemId(), purchase);
            }
        }

        return result;
    }

    private static ParcelablePurchase toParcelablePurchase(Purchase purchase) {
        ParcelablePurchase parcelable = new ParcelablePurchase();
        // Enums travel as their toString text, which toPurchase reads back with valueOf, so the
        // two must agree.
        parcelable.typeStr = purchase.getItemType().toString();
        parcelable.itemId = purchase.getItemId();
        parcelable.orderId = purchase.getOrderId();
        parcelable.purchaseTime = purchase.getPurchaseTime();
        parcelable.stateStr = purchase.getState().toString();
        parcelable.devPayload = purchase.getDeveloperPayload();
        parcelable.token = purchase.getToken();
        
        return parcelable;
    }

    private static Purchase toPurchase(ParcelablePurchase parcelledPurchase) {
        // A null type or state string stays null, while an unknown non-null name throws
        // IllegalArgumentException.
        ItemType itemType = null;
        if (parcelledPurchase.typeStr != null) {
            itemType = ItemType.valueOf(parcelledPurchase.typeStr);
        }
        String orderId = parcelledPurchase.orderId;
        String itemId = parcelledPurchase.itemId;
        Date purchaseTime = parcelledPurchase.purchaseTime;
        PurchaseState purchaseState = null;
        if (parcelledPurchase.stateStr != null) {
            purchaseState = PurchaseState.valueOf(parcelledPurchase.stateStr);
        }
        String devPayload = parcelledPurchase.devPayload;
        String token = parcelledPurchase.token;

        // The signing constructor rebuilds the JSON and signature, and its validation rejects a
        // null token, a null time or a future time.
        return new SimulatedPurchase(itemType, orderId, itemId, purchaseTime, purchaseState, devPayload, token, signatureService);
    }
}
