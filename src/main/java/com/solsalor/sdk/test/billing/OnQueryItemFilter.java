package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The arguments of a getPurchases or getItemDetails call; an empty id set means all items.
 */
class OnQueryItemFilter {

	final ItemType type;
	final Set<String> itemIds = new HashSet<String>();

	OnQueryItemFilter(ItemType type, List<String> itemIds) {
		this.type = type;
		if (itemIds != null) {
			this.itemIds.addAll(itemIds);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OnQueryItemFilter && type == ((OnQueryItemFilter) o).type
				&& itemIds.equals(((OnQueryItemFilter) o).itemIds);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, itemIds);
	}
}
