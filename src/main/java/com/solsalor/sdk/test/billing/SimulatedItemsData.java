package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Items by type and id.
 */
class SimulatedItemsData implements IData.IItemsTestData {

	final Map<ItemType, Map<String, Item>> data = new HashMap<ItemType, Map<String, Item>>();

	SimulatedItemsData(Collection<Item> items) {
		for (Item item : items) {
			if (!data.containsKey(item.getType())) {
				data.put(item.getType(), new HashMap<String, Item>());
			}
			data.get(item.getType()).put(item.getId(), item);
		}
	}

	@Override
	public Item get(ItemType type, String itemId) {
		Map<String, Item> items = data.get(type);
		return items == null ? null : items.get(itemId);
	}

	@Override
	public Map<String, Item> getAll(ItemType type) {
		return data.get(type);
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
