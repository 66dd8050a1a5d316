package com.solsalor.sdk.billing.cache.impl;

import android.util.Log;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Structure that contains both a map with items corresponding to a certain
 * itemType and a map of purchases that also correspond to the itemType.
 */
class TypeCache {

	final Map items = new HashMap(); // <itemId, CompleteItem>
	/**
	 * Keyed by item id, so a later purchase of the same item replaces the earlier one.
	 */
	final Map purchases = new HashMap();
	
	/**
	 * Accepts null and logs a placeholder, since SdkCache passes a missing type cache straight
	 * through.
	 */
	static void dump(TypeCache cache) {
		log("*** SDK CACHE DUMP (Start) ***");
		if(cache==null) {
			log("<<< EMPTY >>>");
		} else {
			log("[" + cache.items.size() + " CACHED SDK ITEMS ]");
			Iterator i = cache.items.values().iterator();
			while(i.hasNext()) {
				CompleteItem ci = (CompleteItem) i.next();
				log(ci.toString());
			}

			log("[" + cache.purchases.size() + " CACHED SDK PURCHASES ]");
			i = cache.purchases.values().iterator();
			while(i.hasNext()) {
				Purchase p = (Purchase) i.next();
				log(p.toString());
			}
		}
		log("*** SDK CACHE DUMP (End) ***");
	}

	private static void log(String message) {
		Log.d(TypeCache.class.getSimpleName(), message);
	}
}
