package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.adapter.ItemAdapter;
import com.solsalor.sdk.test.service.billing.ParcelableItem;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Items as received from the test data app.
 */
class SimulatedItemsDataRemote extends SimulatedItemsData {

	SimulatedItemsDataRemote(List<ParcelableItem> items) {
		super(toItems(items));
	}

	private static List<Item> toItems(List<ParcelableItem> parcelled) {
		List<Item> items = new ArrayList<Item>();
		if (parcelled != null) {
			for (ParcelableItem p : parcelled) {
				items.add(new ItemAdapter(new com.solsalor.spi.billing.shared.domain.Item(p.itemId,
						ItemType.valueOf(p.typeStr), p.price, p.title, p.description, p.priceAmountMicros,
						p.priceCurrencyCode)));
			}
		}
		return items;
	}

	List<ParcelableItem> toParcelableItems() {
		List<ParcelableItem> result = new ArrayList<ParcelableItem>();
		for (Map<String, Item> items : data.values()) {
			for (Item item : items.values()) {
				ParcelableItem p = new ParcelableItem();
				p.typeStr = item.getType().toString();
				p.itemId = item.getId();
				p.title = item.getTitle();
				p.description = item.getDescription();
				p.price = item.getPrice();
				p.priceAmountMicros = item.getPriceAmountMicros();
				p.priceCurrencyCode = item.getPriceCurrencyCode();
				result.add(p);
			}
		}
		return result;
	}
}
