/*
 * Stores purchases under the "billing" namespace of a key-value Storage, using two keys.
 * "successfulSamsungPurchases" holds a map from token to purchase JSON; "currentSamsungPurchase"
 * holds the JSON of the pending purchase's parameters. Every change to the map loads the whole
 * map, changes it, and writes it back. The pending parameters must be stored with
 * saveCurrentPurchase before applyStoredPayload reads them to finish a purchase.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice.purchase;

import android.util.Log;

import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseRepository {
    private static final String TAG = LogTag.SDK.getTag(PurchaseRepository.class);
    
    /**
     * The sole store of both keys. Nothing is cached here, so each call sees the latest stored
     * state.
     */
    private final Storage persistence;
    private final PurchaseParser parser;
    private final PurchaseJsonCodec codec;
    
    public PurchaseRepository(Storage persistence, PurchaseParser parser, PurchaseJsonCodec codec) {
        super();
        this.persistence = persistence;
        this.parser = parser;
        this.codec = codec;
    }

    /**
     * Replaces the whole stored map.
     */
    private void savePurchaseMap(TranscodableHashMap serializablePurchases) {
        persistence.set("billing", "successfulSamsungPurchases", serializablePurchases);
    }

    private void filterByType(Map purchases, ItemType itemType) {
        Log.d(TAG, "filterPurchasesByType() called with " + purchases.size() + " purchase(s)");
        Log.d(TAG, "itemType: " + itemType);
        
        for (Iterator mapIterator = purchases.values().iterator(); mapIterator.hasNext();) {
            Purchase purchase = (Purchase) mapIterator.next();
            Log.v(TAG, "purchase.getItemType(): " + purchase.getItemType());
            if (purchase.getItemType() != itemType) {
                Log.v(TAG, "Filtering out the following purchase: " + purchase);
                mapIterator.remove();
            }
        }
        
        Log.d(TAG, "Returning " + purchases.size() + " purchase(s)");
    }

    private PurchaseParameters loadPurchaseParameters() {
        String purchaseParametersJsonString = (String) persistence.get("billing", String.class, "currentSamsungPurchase");
        PurchaseParameters purchaseParameters = new PurchaseParameters(purchaseParametersJsonString);
        Log.d(TAG, "Got the following purchaseParameters from persistenceService: " + purchaseParameters.toJson());
        return purchaseParameters;
    }

    /**
     * When the key has never been set, returns the shared EMPTY map instead of null.
     */
    private TranscodableHashMap loadPurchaseMap() {
        HashMapValue entry = (HashMapValue) persistence.get("billing", HashMapValue.class, "successfulSamsungPurchases");
        TranscodableHashMap serializablePurchases;
        if (entry == null) {
            Log.v(TAG, "Memory is currently empty");
            serializablePurchases = TranscodableHashMap.EMPTY;
        } else {
            serializablePurchases = entry.getMap();
            Log.v(TAG, "Got the following purchase: " + serializablePurchases.toString());
        }
        return serializablePurchases;
    }

    /**
     * The parser has already filtered by type, so the second filter here keeps the same entries.
     */
    public Map getPurchasesByType(ItemType itemType) {
        TranscodableHashMap serializablePurchases = loadPurchaseMap();
        Map purchases = parser.parsePurchases(itemType, serializablePurchases);
        filterByType(purchases, itemType);
        return purchases;
    }

    /**
     * Returns purchases keyed by token whose type matches and whose item id is in itemIds. The
     * list is searched by equals. An empty itemIds list returns an empty map.
     */
    public Map getPurchasesByIds(ItemType itemType, List itemIds) {
        Log.d(TAG, "getPurchases(itemType, itemIds) called");
        Log.d(TAG, "itemType: " + itemType);
        Log.d(TAG, "itemIds: " + itemIds);
        TranscodableHashMap serializablePurchases = loadPurchaseMap();
        Map purchases = parser.parsePurchases(itemType, serializablePurchases);
        Iterator mapIterator = purchases.values().iterator();
        
        while (mapIterator.hasNext()) {
            Purchase purchase = (Purchase) mapIterator.next();
            Log.d(TAG, "purchase (itemId, itemType): (" + purchase.getItemId() + ", " + itemType + ")");
            // An entry is kept only when both conditions hold; every other entry is removed
            // through the iterator.
            if (purchase.getItemType() == itemType && itemIds.contains(purchase.getItemId())) {
                //Do nothing
            } else {
            	Log.d(TAG, "Purchase filtered out: " + purchase);
            	mapIterator.remove();
            }
        }
        
        return purchases;
    }
    
    /**
     * Overwrites the stored parameters rather than deleting the key.
     */
    public void clearCurrentPurchase() {
        Log.v(TAG, "Clearing the current purchase from the persistent client-side cache");
        persistence.set("billing", "currentSamsungPurchase", "");
    }
    
    /**
     * Must be called before applyStoredPayload, which reads back what is stored here.
     */
    public void saveCurrentPurchase(PurchaseParameters purchaseParameters) {
        String serializedPurchaseParameters = purchaseParameters.toJson();
        Log.v(TAG, "Created the following purchaseParametersJson: '" + serializedPurchaseParameters + "'");
        persistence.set("billing", "currentSamsungPurchase", serializedPurchaseParameters);
    }
    
    /**
     * A read-modify-write of the full map, so two calls that interleave could lose one update.
     */
    public void addPurchase(Purchase purchase) {
        Log.v(TAG, "Adding purchase: " + purchase);
        TranscodableHashMap successfulPurchases = loadPurchaseMap();
        String serializedPurchase = codec.toJson(purchase);
        // Keyed by token, so adding a purchase with an existing token replaces the stored one.
        successfulPurchases.put(purchase.getToken(), serializedPurchase);
        savePurchaseMap(successfulPurchases);
    }
    
    /**
     * A token that is not found leaves the map unchanged.
     */
    public void removePurchase(String token) {
        TranscodableHashMap purchasesMap = loadPurchaseMap();
        Log.v(TAG, "Got the following previousPurchases: " + purchasesMap.toString());
        if (purchasesMap.containsKey(token)) {
            Log.d(TAG, "Found purchase with token '" + token + "'. Removing it from the Map of purchases.");
            purchasesMap.remove(token);
        }
        // Writes the map back even when nothing was removed.
        savePurchaseMap(purchasesMap);
    }

    /**
     * Copies every field of the purchase except the developer payload, which comes from the stored
     * parameters. It then stores the copy among the successful purchases and returns it, so the
     * returned purchase and the stored one match.
     */
    public Purchase applyStoredPayload(Purchase purchase) {
        PurchaseParameters purchaseParameters = loadPurchaseParameters();
        Purchase finishedPurchase = new Purchase(
                purchase.getItemType(),
                purchase.getOrderId(),
                purchase.getItemId(),
                purchase.getPurchaseTime(),
                purchase.getState(),
                purchaseParameters.getDeveloperPayload(),
                purchase.getToken(),
                purchase.getProvider());
        
        addPurchase(finishedPurchase);
        
        return finishedPurchase;
    }
    
}
