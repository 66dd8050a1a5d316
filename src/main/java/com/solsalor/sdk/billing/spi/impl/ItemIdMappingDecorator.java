/*
 * Translates item ids between the caller's ids and the wrapped provider's ids. Ids going in are
 * converted with mapDevItemId or mapDevItemIds for this provider, and ids coming back are
 * converted with mapSdkItemId. Returned Items and Purchases are rebuilt with the converted id.
 * startPurchase wraps the callback in PurchaseCallbackWrapper, which reuses mapPurchase, so
 * purchase results delivered later are translated the same way. finishPurchase and isAvailable are
 * not overridden here.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemIdMappingDecorator extends DelegatingBillingServiceProvider {

	private static final String TAG = LogTag.SPI.getTag(ItemIdMappingDecorator.class);
	
	private final IItemMappingCache itemMappingCache;

	public ItemIdMappingDecorator(BillingProvider delegate, IItemMappingCache itemMappingCache) {
		super(delegate);
		this.itemMappingCache = itemMappingCache;
	}

	/**
	 * Copies every field except the id, which is converted with mapSdkItemId.
	 */
	private Item mapItem(Item item) {
		return new Item(this.itemMappingCache.mapSdkItemId(item.getId(), getProvider()), item.getType(), item.getPrice(),
				item.getTitle(), item.getDescription(), item.getPriceAmountMicros(), item.getPriceCurrencyCode());
	}

	/**
	 * Package-private so PurchaseCallbackWrapper can call it. It copies every field except the
	 * item id, which is converted, and the provider, which comes from resolveProvider.
	 */
	Purchase mapPurchase(Purchase purchase) {
		return new Purchase(purchase.getItemType(), purchase.getOrderId(),
				this.itemMappingCache.mapSdkItemId(purchase.getItemId(), getProvider()), purchase.getPurchaseTime(),
				purchase.getState(), purchase.getDeveloperPayload(), purchase.getToken(), resolveProvider(purchase));
	}

	private String resolveProvider(Purchase purchase) {
		return purchase instanceof Purchase ? purchase.getProvider() : "unknown";
	}

	@Override
	public Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map extraParameters, PurchaseCallback callback)
			throws BillingServiceProviderException {
		Log.d(TAG, "Checking for item id to map in initiatePurchaseFlow call");
		String mappedItemId = this.itemMappingCache.mapDevItemId(itemId, getProvider());
		Log.d(TAG, "Mapping item id '" + itemId + "' to '" + mappedItemId + "'");

		return this.decoratedProvider.startPurchase(mappedItemId, itemType, developerPayload, extraParameters,
				new PurchaseCallbackWrapper(this, callback));
	}

	@Override
	public Map fetchItemDetails(ItemType itemType, List itemIds) throws BillingServiceProviderException {
		Log.d(TAG, "Checking for item ids to map in getPurchases call");
		List mappedItemIds = this.itemMappingCache.mapDevItemIds(itemIds, getProvider());
		Map purchases = this.decoratedProvider.fetchItemDetails(itemType, mappedItemIds);
		Map mappedPurchases = new HashMap(purchases.size());

		// The result is re-keyed by converted id. If two provider ids convert to the same id, the
		// entry put later in HashMap iteration order wins.
		for (String itemId : (Set<String>) purchases.keySet()) {
			String mappedItemId = this.itemMappingCache.mapSdkItemId(itemId, getProvider());
			// Each value must be a Purchase, or the cast throws.
			mappedPurchases.put(mappedItemId, mapPurchase((Purchase) purchases.get(itemId)));
			Log.d(TAG, "Mapping item id '" + itemId + "' to '" + mappedItemId + "'");
		}
		return mappedPurchases;
	}

	@Override
	public Map queryItemDetails(ItemType itemType, List itemIds) {
		Log.d(TAG, "Checking for item ids to map in getItemDetails call");
		List mappedItemIds = this.itemMappingCache.mapDevItemIds(itemIds, getProvider());
		Map items = this.decoratedProvider.queryItemDetails(itemType, mappedItemIds);
		Map mappedItems = new HashMap(items.size());

		// This uses the same re-keying as fetchItemDetails, but each value is cast to Item and
		// rebuilt with mapItem.
		for (String itemId : (Set<String>) items.keySet()) {
			String mappedItemId = this.itemMappingCache.mapSdkItemId(itemId, getProvider());
			mappedItems.put(mappedItemId, mapItem((Item) items.get(itemId)));
			Log.d(TAG, "Mapping item id '" + itemId + "' to '" + mappedItemId + "'");
		}
		return mappedItems;
	}
}
