package com.solsalor.sdk.billing.cache;

import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.Map;

/**
 * Interface to provide a cache with specialised functionality that also works
 * together with an SDK
 */
public interface ISDKCache extends ItemCache {
	
	/**
	 * Refreshes the cache from the server and returns the purchase for the
	 * given item id, if any.
	 * 
	 * @param itemId
	 * @param itemType
	 * @return the cached purchase or null if none could be found.
	 */
	Purchase getPurchaseFromServer(String itemId, ItemType itemType);

	/**
	 * Adds the provided purchase to the cache.
	 * 
	 * @param purchase
	 *            purchase that must be cached
	 */
	void addPurchase(Purchase purchase);

	/**
	 * Returns all the purchases of the given itemType from the cache.
	 * 
	 * @return collection of cached items, if any, or an empty collection
	 */
	Map getPurchases(ItemType itemType);

	/**
	 * Finds the purchase that corresponds to the given callbackToken.
	 * 
	 * @param callbackToken
	 * @return the matching purchase or null if none could be found.
	 */
	Purchase findPurchaseFromToken(String callbackToken);

	/**
	 * Retrieves an item using a given ticketId. If it is not found, the
	 * ticketId is sent to the server and the lookup is repeated.
	 * 
	 * @param itemId
	 * @return the corresponding item or null if none could be found.
	 */
	Purchase getPurchaseForTicketFromServer(String itemId, ItemType itemType, int ticketId);
}
