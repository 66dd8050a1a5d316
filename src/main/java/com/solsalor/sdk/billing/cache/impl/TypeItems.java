package com.solsalor.sdk.billing.cache.impl;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of all the items corresponding to a certain item type
 */
class TypeItems {

	/**
	 * ConcurrentHashMap, so a null item id or item throws on put.
	 */
	final Map items = new ConcurrentHashMap(); // <itemId, Item>
	
	public Map getItems() {
		return Collections.unmodifiableMap(items);
	}
}
