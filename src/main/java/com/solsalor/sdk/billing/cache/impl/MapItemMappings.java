/*
 * Translates item ids between developer ids and each SDK's own ids, using a nested map from
 * developer id to a map of SDK name to SDK item id. The map is loaded lazily by ensureLoaded,
 * which dispatches a PurchaseTicketIdsAction for the active SDKs, or it is set through
 * populateCache. The single-id methods return the given id when no mapping matches.
 */
package com.solsalor.sdk.billing.cache.impl;

import android.util.Log;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.flow.PurchaseTicketIdsAction;
import com.solsalor.shared.ErrorCodeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapItemMappings implements IItemMappingCache {

	private final ISDKAvailabilityCache availabilityCache;
	private final ClientActionHandler client;
	private Map mappings;
	
	public MapItemMappings(ClientActionHandler client,
			ISDKAvailabilityCache availabilityCache) {
		this.client = client;
		this.availabilityCache = availabilityCache;
	}
	
	private List collectMappings(String sdk) {
		// shortcut: if no itemIds are required, then return all of the items of the required sdk
		List itemIds = new ArrayList();
		// Walks every developer id's SDK map and keeps the value for this SDK, skipping entries
		// that lack it; for example, {A:{s1:a1}, B:{s2:b2}} gives [a1] for s1.
		Iterator sdkMappings = mappings.values().iterator();
		while(sdkMappings.hasNext()) {
			Map mapping = (Map) sdkMappings.next();
			if(mapping.containsKey(sdk)) {
				itemIds.add(mapping.get(sdk));
			}
		}
		return itemIds;
	}

	private void ensureLoaded() {
		if(mappings==null) {
			try {
				PurchaseTicketIdsAction act = new PurchaseTicketIdsAction();
				act.ticketIds = availabilityCache.getActiveSdks();
				client.dispatch(act);
			} catch (ErrorCodeException ignored) {
				Log.w(getClass().getSimpleName(), "Could not retrieve sdk item mapping!");
			}
		}
		// If the dispatch did not lead to populateCache, an empty map is stored, so later calls do
		// not dispatch again and lookups return their input.
		if(mappings==null) {
			mappings = Collections.EMPTY_MAP;
		}
	}

	@Override
	public synchronized String mapDevItemId(String itemId,
			String sdkName) {
		if(itemId==null) {
			throw new IllegalArgumentException("No developer item id provided!");
		}
		ensureLoaded();
		
		// Example: with {gold:{sdkA:gold_a}}, gold maps to gold_a for sdkA and stays gold for
		// sdkB.
		Map m = (Map) mappings.get(itemId);
		if(m != null) {
			String v = (String) m.get(sdkName);
			if(v != null) {
				return v;
			}
		}
		return itemId;
	}

	@Override
	public synchronized List mapDevItemIds(List itemIds, String sdkName) {
		ensureLoaded();
		
		List ret;
		if(itemIds==null || itemIds.isEmpty()) {
			ret = collectMappings(sdkName);
		} else {
			ret = new ArrayList(itemIds.size());
			for(Object o : itemIds) {
				ret.add(mapDevItemId((String) o, sdkName));
			}
		}
		return ret;
	}

	@Override
	public synchronized String mapSdkItemId(String itemId,
			String sdkName) {
		if(itemId==null) {
			throw new IllegalArgumentException("No provider item id provided!");
		}
		ensureLoaded();

		// A linear scan returns the first developer id whose value for this SDK equals itemId. A
		// null SDK map ends the scan, and the input id is returned.
		Iterator i = mappings.entrySet().iterator();
		while(i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			Map m = (Map) entry.getValue();
			if(m==null) {
				break;
			}
			String v = (String) m.get(sdkName);
			if(itemId.equals(v)) {
				return (String) entry.getKey();
			}
		}
		return itemId;
	}

	@Override
	public List mapSdkItemIds(List itemIds, String sdkName) {
		// Null or empty input is returned as is, before any loading is attempted.
		if(itemIds==null || itemIds.isEmpty()) {
			return itemIds;
		}
		ensureLoaded();
		
		List ret = new ArrayList(itemIds.size());
		for(Object o : itemIds) {
			ret.add(mapSdkItemId((String) o, sdkName));
		}
		return ret;
	}

	@Override
	public void populateCache(Map itemMappings) {
		if(itemMappings == null) {
			mappings = Collections.emptyMap();
		} else {
			// The caller's map instance is kept rather than copied.
			mappings = itemMappings;
		}
	}
}
