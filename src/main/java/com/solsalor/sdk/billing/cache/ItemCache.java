package com.solsalor.sdk.billing.cache;

import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

/**
 * Interface that provides a cache for Items, grouped by item type.
 */
public interface ItemCache extends Invalidatable{

	/**
	 * @return The Item Collection 
	 */
	public Map getItems(ItemType itemType);

	/**
	 * Implementations cast the argument to their own item class, so any other object throws
	 * ClassCastException.
	 */
	public void addItem(Object item);

	/**
	 * Clears the cached items of the given type, where the implementation
	 * supports it.
	 * @param type
	 */
	public void clearItems(ItemType type);
}
