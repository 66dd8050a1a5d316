package com.solsalor.sdk.billing.cache;

import java.util.List;
import java.util.Map;

/**
 * Lookups are per sdk name, so one developer id can map to a different id for each sdk. Ids
 * without a mapping come back unchanged, so a result equal to the input may mean either no mapping
 * or an identity mapping.
 */
public interface IItemMappingCache {

	/**
	 * Maps the given developer item id to its provider/local counterpart for a
	 * certain sdk
	 * 
	 * @param itemId
	 * @param sdkName
	 * @return the mapped item id, or the given id if no mapping exists
	 */
	String mapDevItemId(String itemId, String sdkName);

	/**
	 * Maps a list of developer ids into their local counterparts. If the list
	 * is empty or null, then ALL sdk items will be returned.
	 * <p>
	 * Note: returned list may be a different instance than the provided one.
	 * <p>
	 * eg: [ABC, XYZ] -> [#ABC#, #XYZ#]
	 * 
	 * @param itemIds
	 * @param sdkName
	 * @return list of local item ids
	 */
	List mapDevItemIds(List itemIds, String sdkName);

	/**
	 * Maps a provider/local item id counterpart to its developer item id.
	 * 
	 * @param itemId
	 * @param sdkName
	 * @return developer id
	 */
	String mapSdkItemId(String itemId, String sdkName);

	/**
	 * Maps a list of provider/local id's into their developer counterparts. If
	 * the list is empty or null, it is returned unchanged.
	 * <p>
	 * Note: returned list may be a different instance than the provided one.
	 * 
	 * @param itemIds
	 * @param sdkName
	 * @return list of developer item ids
	 */
	List mapSdkItemIds(List itemIds, String sdkName);
	
	/**
	 * Populates the cache with entries from the provided map.
	 * 
	 * @param itemMappings Map containing the item id mapping.
	 */
	void populateCache(Map itemMappings);
}
