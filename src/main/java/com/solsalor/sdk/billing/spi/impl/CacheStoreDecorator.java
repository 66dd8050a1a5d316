/*
 * Serves item-detail queries from an ItemCache when it already holds every requested id. Otherwise
 * it asks the wrapped provider and adds each returned item to the cache. No other call is
 * overridden here.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CacheStoreDecorator extends DelegatingBillingServiceProvider {
	
    private static final String TAG = LogTag.SDK.getTag(CacheStoreDecorator.class);
    
    private final ItemCache cache;

    public CacheStoreDecorator(BillingProvider delegate, ItemCache cache) {
        super(delegate);
        this.cache = cache;
        Log.v(TAG, "CacheStoreServiceProviderDecorator created.");
    }
    
    private boolean hasAllCached(ItemType itemType, List itemIds) {
        // An empty id list never counts as cached, so an empty request always reaches the wrapped
        // provider.
        if (itemIds.isEmpty()) {
            return false;
        }
        Map cachedItems = this.cache.getItems(itemType);
        return cachedItems.keySet().containsAll(itemIds);
    }

    @Override
    public Map queryItemDetails(ItemType itemType, List itemIds) {
        Map items;
        if (hasAllCached(itemType, itemIds)) {
            // On a hit, this returns the cache's whole map for the type, not just the requested
            // ids. For example, a request for [a] with a cache of {a, b} returns both.
            items = this.cache.getItems(itemType);
        } else {
            items = this.decoratedProvider.queryItemDetails(itemType, itemIds);

            Log.v(TAG, "Add '" + (items != null ? String.valueOf(items.size()) : "null") + "' items to cache.");

            // Only the values are stored. The cache's addItem decides the key for each item.
            for (Map.Entry item : (Set<Map.Entry>) items.entrySet()) {
                this.cache.addItem(item.getValue());
                Log.v(TAG, "Item: '" + item.getValue() + "' added to cache.");
            }
        }
        return items;
    }

}
