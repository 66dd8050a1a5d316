/*
 * Turns the stored map of serialized purchases into Purchase objects and keeps only those of one
 * item type. Each value is decoded with the shared codec. The results are re-keyed by purchase
 * token, and the ones of the wrong type are removed in place.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice.purchase;

import android.util.Log;

import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PurchaseParser {

    private static final String TAG = LogTag.SDK.getTag(PurchaseParser.class);
    
    private final PurchaseJsonCodec codec;
    
    public PurchaseParser(PurchaseJsonCodec codec) {
        super();
        this.codec = codec;
    }

    /**
     * Removes entries through the iterator, which avoids ConcurrentModificationException. It
     * changes the caller's map rather than returning a copy.
     */
    private void filterByType(Map purchases, ItemType itemType) {
        Log.d(TAG, "filterPurchasesByType() called with " + purchases.size() + " purchases");
        Log.d(TAG, "itemType: " + itemType);
        
        for (Iterator mapIterator = purchases.values().iterator(); mapIterator.hasNext();) {
            Purchase purchase = (Purchase) mapIterator.next();
            Log.v(TAG, "purchase.getItemType(): " + purchase.getItemType());
            // Enum constants are singletons, so an identity comparison is exact.
            if (purchase.getItemType() != itemType) {
                Log.v(TAG, "Filtering out the following purchase: " + purchase);
                mapIterator.remove();
            }
        }
        
        Log.d(TAG, "Returning " + purchases.size() + " purchases");
    }
    
    
    /**
     * The original keys are ignored and only the values are decoded. One malformed value throws
     * and aborts the whole parse. An empty input gives an empty map.
     */
    Map parsePurchases(ItemType itemType, TranscodableHashMap serializablePurchases) {
        Map purchases = new HashMap();
        Set serializablePurchasesEntries = serializablePurchases.entrySet();

        for (Iterator iterator = serializablePurchasesEntries.iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String purchaseJsonString = (String) entry.getValue();

            Log.v(TAG, "Got the following purchaseString: " + purchaseJsonString);
            Purchase purchase = codec.fromJson(purchaseJsonString);

            // If two entries share a token, the later one in iteration order replaces the earlier
            // one.
            purchases.put(purchase.getToken(), purchase);
        }

        filterByType(purchases, itemType);
        return purchases;
    }

}
