package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.Map;

/**
 * The simulator's data: items and purchases, each map keyed by item id.
 */
interface IData {

	interface IItemsTestData {
		Item get(ItemType type, String itemId);

		Map<String, Item> getAll(ItemType type);
	}

	interface IPurchasesTestData {
		Purchase get(ItemType type, String itemId);

		Purchase get(String token);

		void add(Purchase purchase);

		void remove(String token);

		void consume(Purchase purchase);

		Map<String, Purchase> getAll(ItemType type);
	}
}
