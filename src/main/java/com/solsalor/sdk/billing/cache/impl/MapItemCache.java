/*
 * Keeps Items in a ConcurrentHashMap keyed by ItemType, where each type holds its own TypeItems
 * map from item id to Item. putItem and addItem write into the type's map and create it on first
 * use. getItems hands out a read-only view of that map.
 */
package com.solsalor.sdk.billing.cache.impl;

import android.util.Log;

import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of Items, grouped by item type.
 */
public class MapItemCache implements ItemCache {

	private Map itemsByType = new ConcurrentHashMap(); // <ItemType, TypeItems>
	

	private void log(String message) {
		Log.d(getClass().getSimpleName(), message);
	}

	@Override
	public synchronized Map getItems(ItemType itemType) {
		TypeItems typeCache = (TypeItems) itemsByType.get(itemType);
		// An unknown type yields the shared immutable empty map rather than null.
		return typeCache!=null ? typeCache.getItems() : Collections.EMPTY_MAP;
	}

	/**
	 * Use invalidate with an itemType instead!
	 */
	@Override
	public synchronized void invalidate() {
		new UnsupportedOperationException("Use 'invalidate(ItemType itemType)' instead.");
	}
	
	public void putItem(Item item) {
		ItemType type = item.getType();
		TypeItems typeItems = (TypeItems) itemsByType.get(type);
		if(typeItems == null) {
			typeItems = new TypeItems();
			itemsByType.put(type, typeItems);
		}
		// Items are keyed by item id, so adding an item with an existing id replaces the earlier
		// one.
		typeItems.items.put(item.getId(), item);
		log("Added item: " + item.getId());
	}
	
	@Override
	public void addItem(Object item) {
		putItem((Item) item);
	}

	@Override
	public void clearItems(ItemType itemType) {
		TypeItems typeCache = (TypeItems) itemsByType.get(itemType);
		if(typeCache!=null) {
			// Only the entries are removed; the TypeItems object stays registered for the type.
			typeCache.items.clear();
		}
		log("Cache cleared for itemType: '" + itemType + "'");
	}

	
}
