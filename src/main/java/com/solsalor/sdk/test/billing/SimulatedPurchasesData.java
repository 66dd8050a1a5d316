package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchases by type and item id; each change is followed by persist().
 */
abstract class SimulatedPurchasesData implements IData.IPurchasesTestData {

	/** Where the data is kept; null when another app keeps it. */
	final Context context;
	HashMap<ItemType, Map<String, Purchase>> data = new HashMap<ItemType, Map<String, Purchase>>();

	SimulatedPurchasesData(Context context) {
		this.context = context;
	}

	abstract void restore();

	abstract void persist();

	@Override
	public Purchase get(ItemType type, String itemId) {
		Map<String, Purchase> purchases = data.get(type);
		return purchases == null ? null : purchases.get(itemId);
	}

	@Override
	public Purchase get(String token) {
		for (Map<String, Purchase> purchases : data.values()) {
			for (Purchase purchase : purchases.values()) {
				if (purchase.getToken().equals(token)) {
					return purchase;
				}
			}
		}
		return null;
	}

	@Override
	public void add(Purchase purchase) {
		if (!data.containsKey(purchase.getItemType())) {
			data.put(purchase.getItemType(), new HashMap<String, Purchase>());
		}
		data.get(purchase.getItemType()).put(purchase.getItemId(), purchase);
		persist();
	}

	@Override
	public void remove(String token) {
		for (Map<String, Purchase> purchases : data.values()) {
			purchases.values().removeIf(purchase -> purchase.getToken().equals(token));
		}
		persist();
	}

	@Override
	public void consume(Purchase purchase) {
		remove(purchase.getToken());
	}

	@Override
	public Map<String, Purchase> getAll(ItemType type) {
		return data.get(type);
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
