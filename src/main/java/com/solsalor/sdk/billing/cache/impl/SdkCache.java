/*
 * Holds CompleteItems and Purchases per ItemType in TypeCache objects, and refreshes them from the
 * server once a time-based expiry passes. A refresh swaps in an empty map and dispatches an
 * SdkBillingMessage, so items and purchases put in afterwards land in the new map. The expiry is
 * then pushed forward by the configured TTL. getItems and getPurchases refresh when expired, while
 * the two FromServer methods invalidate first to force a refresh.
 */
package com.solsalor.sdk.billing.cache.impl;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.SdkBillingMessage;
import com.solsalor.sdk.billing.flow.SingleIntAction;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cache of CompleteItems that can be kept in sync with the right SDKs.
 */
public class SdkCache implements ISDKCache {

	private static final int FORCE_REFRESH_SECONDS = 15;
	
	private static final int DEFAULT_TTL_SECONDS = 10;
	
	private final ClientComponent server;
	
	/**
	 * This starts at 0, so the first read always refreshes; invalidate resets it to 0.
	 */
	private long expiryTime;
	
	private Map cachesByType = new HashMap(); // <ItemType, TypeCache>
	
	public SdkCache(ClientComponent server) {
		this.server = server;
	}
	
	private void updateFromServer(int forceRefreshSeconds) {
		if(isExpired()) {
			log("Updating cache from server...");
			// The old map is kept so that a failed dispatch can put it back.
			Map oldValue = cachesByType;
				try {
					cachesByType = new HashMap();
					SdkBillingMessage sdkMessage = new SdkBillingMessage();
					// When the module has no billingPriorityList, the message's sdks field is left
					// unset.
					List billingPriorities = (List) server.getSunshineModule().get("billingPriorityList");

					if(null != billingPriorities) {
						sdkMessage.sdks = new HashSet(billingPriorities);
					}
					sdkMessage.setLevel(forceRefreshSeconds);
					server.getHttpClient().dispatch(sdkMessage);
					// This is only reached when dispatch succeeds. After a failure the expiry
					// stays in the past, so the next read tries again.
					updateExpiry();
				} catch (ErrorCodeException ex) {
					Log.e(getClass().getSimpleName(), "Failed to update cache from server. Restoring old cache for purchases only!", ex);
					restoreCache(oldValue);
				}
		}
	}
	
	private void log(String message) {
		Log.d(getClass().getSimpleName(), message);
	}
	
	private void logDump(String message, TypeCache typeCache) {
		Log.d(getClass().getSimpleName(), message);
		TypeCache.dump(typeCache);
	}
	
	private void restoreCache(Map oldCache) {
		// clean (the) new items and reset
		Iterator i = oldCache.keySet().iterator();
		while(i.hasNext()) {
			((TypeCache) oldCache.get(i.next())).items.clear();
		}
		this.cachesByType = oldCache;
		log("restored old cache: " + this.cachesByType);
	}
	
	private boolean isExpired() {
		return expiryTime < System.currentTimeMillis();
	}
	
	private TypeCache getTypeCache(ItemType itemType) {
		ensureFresh();
		return (TypeCache) cachesByType.get(itemType);
	}

	private void ensureFresh() {
		updateFromServer(0);
	}
	
	private void updateExpiry() {
		IntegerProperty prop = server.getSharedConfig().getListener(PropertyKeys.SDK_CACHE_TTL);
		int cachettl = prop!=null ? prop.getValue().intValue() : DEFAULT_TTL_SECONDS;
		// TTL is given in seconds
		this.expiryTime = cachettl * 1000 + System.currentTimeMillis();
	}

	@Override
	public synchronized Map getItems(ItemType itemType) {
		TypeCache typeCache = getTypeCache(itemType);
		logDump("getItems("+itemType+")", typeCache);
		// The internal map itself is returned, so callers see the cached entries directly and can
		// change them.
		return typeCache!=null ? typeCache.items : Collections.EMPTY_MAP;
	}

	@Override
	public synchronized void invalidate() {
		expiryTime = 0;
		log("cache INVALIDATED!");
	}
	
	/**
	 * Adds a complete item to the cache.
	 */
	public synchronized void putItem(CompleteItem item) {
		ItemType type = item.getItemType();
		TypeCache itemsCache = (TypeCache) cachesByType.get(type);
		if(itemsCache == null) {
			itemsCache = new TypeCache();
			cachesByType.put(type, itemsCache);
		}
		itemsCache.items.put(item.getItemId(), item);
		log("Added item: " + item.getItemId());
	}
	
	@Override
	public void addItem(Object item) {
		putItem((CompleteItem) item);
	}
	
	@Override
	public synchronized void addPurchase(Purchase purchase) {
		ItemType itemType = purchase.getItemType();
		TypeCache tc = (TypeCache) cachesByType.get(itemType);
		if(tc==null) {
			tc = new TypeCache();
			cachesByType.put(itemType, tc);
		}
		// Purchases are keyed by item id, so a newer purchase of the same item replaces the older
		// one.
		tc.purchases.put(purchase.getItemId(), purchase);
		log("Added purchase: " + purchase.getToken() + " (for item: "+purchase.getItemId()+")");
	}

	@Override
	public void clearItems(ItemType itemType) {
		new UnsupportedOperationException("Use 'invalidate()' instead.");
	}

	@Override
	public synchronized Purchase getPurchaseFromServer(String itemId, ItemType itemType) {
		// Zeroing the expiry makes updateFromServer refresh regardless of TTL, with
		// FORCE_REFRESH_SECONDS as the message level. The lookup then reads cachesByType directly,
		// which avoids a second refresh.
		invalidate();
		updateFromServer(FORCE_REFRESH_SECONDS);
		TypeCache tc = (TypeCache) cachesByType.get(itemType);
		return tc!=null ? (Purchase) tc.purchases.get(itemId) : null;
	}

	@Override
	public synchronized Map getPurchases(ItemType itemType) {
		TypeCache typeCache = getTypeCache(itemType);
		logDump("getPurchases("+itemType+")", typeCache);
		return typeCache!=null ? typeCache.purchases : Collections.EMPTY_MAP;
	}

	@Override
	public synchronized Purchase findPurchaseFromToken(String callbackToken) {
		// Scans every type's purchases without refreshing and returns the first whose token equals
		// callbackToken; every stored purchase must have a non-null token.
		Iterator types = cachesByType.keySet().iterator();
		while(types.hasNext()) {
			TypeCache tc = (TypeCache) cachesByType.get(types.next());
			Iterator purchases = tc.purchases.values().iterator();
			while(purchases.hasNext()) {
				Purchase purchase = (Purchase) purchases.next();
				if(purchase.getToken().equals(callbackToken)) {
					return purchase;
				}
			}
		}
		return null;
	}

	@Override
	public synchronized Purchase getPurchaseForTicketFromServer(String itemId,
			ItemType itemType, int ticketId) {
		Purchase i = getPurchaseFromServer(itemId, itemType);
		if(i==null) {
			// When the forced refresh finds nothing, the ticket id is sent to the server and a
			// second forced refresh is tried. A dispatch error leaves the result null.
			SingleIntAction action = new SingleIntAction();
			action.value = ticketId;
			try {
				server.getHttpClient().dispatch(action);
				// try fetching new item
				i = getPurchaseFromServer(itemId, itemType);
			} catch (ErrorCodeException e) {
				Log.d(getClass().getSimpleName(), "failed to contact server", e);
			}
		}
		return i;
	}
}
