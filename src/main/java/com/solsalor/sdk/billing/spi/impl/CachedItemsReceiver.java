/*
 * Answers item-detail queries from the billing context's cache instead of from a store. Requested
 * ids are converted with the mapping cache for this provider, the cached items for the type are
 * filtered to those ids, and any shortfall is logged as an analytics event. The result keeps the
 * filtered keys, with each CompleteItem unwrapped to its Item. With the deprecated constructor,
 * the client component and billing context stay null until receive and attachContext are called.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.InfoReceiver;
import com.solsalor.client.analytics.event.MissingItemsEvent;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CachedItemsReceiver implements InfoReceiver, BillingContextReceiver {

	private final String TAG = LogTag.SPI.getTag(this);
	private IBillingContext billingContext;
	private ClientComponent clientComponent;
	private String provider;

	@Deprecated
	public CachedItemsReceiver() {
	}
	
	public CachedItemsReceiver(ClientComponent clientComponent, IBillingContext billingContext, String provider) {
		this.clientComponent = clientComponent;
		this.billingContext = billingContext;
		this.provider = provider;
	}
	
	/**
	 * Every value must be a CompleteItem, or the cast throws. Keys are kept unchanged, and the map
	 * is presized to the input size.
	 */
	private Map toPlainMap(Map items) {
		Map plainMap =new HashMap(items.size());
		for(Map.Entry item : (Set<Map.Entry>) items.entrySet()) {
			plainMap.put(item.getKey(), ((CompleteItem) item.getValue()).getItem());
		}
		return plainMap;
	}

	// Logs an analytics event when some of the requested items are not in the cache.
	private void reportMissingItems(ItemType type, Set cachedItems, Set itemIds) {
		// This compares counts only. For example, a request for {a, b, c} with found keys {a, b}
		// gives 2 ≠ 3, so the missing set is {a, b, c} minus {a, b} = {c}. A null id list skips
		// reporting.
		if (itemIds != null && cachedItems.size() != itemIds.size()) {
			Set missingItems = new HashSet(itemIds);
			missingItems.removeAll(cachedItems);
			// The channel and consumer ids are read from shared config on each report, so the
			// event reflects the current settings.
			int channelId = this.clientComponent.getSharedConfig().getProperty(SettingKeys.CHANNEL_ID_KEY, IntegerProperty.DEFAULT)
					.getValue();
			String consumerId = this.clientComponent.getSharedConfig()
					.getProperty(SettingKeys.CONSUMER_ID_KEY, StringValue.EMPTY).getValue();
			Log.d(TAG, "Missing Items in cache: " + missingItems);
			MissingItemsEvent missingItemsEvent = new MissingItemsEvent(consumerId, channelId, missingItems, type.toString());
			this.clientComponent.getAnalytics().log(missingItemsEvent);
		}
	}

	public Map getCachedItems(ItemType type, List itemIds) {
		// This stays null when no ids are given, which also turns off missing-item reporting.
		Set filterIds = null;
		if (itemIds != null) {
			filterIds = new HashSet(itemIds);
		}
		// Filtering uses the mapped ids, but the missing-item report compares against the ids as
		// requested.
		Set sdkIds = new HashSet(this.billingContext.getItemMappingCache().mapSdkItemIds(itemIds, this.provider));
		Map cachedItems = this.billingContext.getCache().getItems(type);
		Map foundItems = this.billingContext.getDataFilterService().filter(cachedItems, sdkIds);
		reportMissingItems(type, foundItems.keySet(), filterIds);
		return toPlainMap(foundItems);
	}

	@Override
	public void receive(ClientComponent clientComponent) {
		this.clientComponent = clientComponent;
	}
	
	@Override
	public void attachContext(IBillingContext billingContext) {
		this.billingContext = billingContext;
	}
}
