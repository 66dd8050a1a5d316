package com.solsalor.sdk.billing.adapter;

import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps each SPI purchase of a map, keyed as given, in a PurchaseAdapter.
 */
public class ItemMapAdapter {

	public static Map convert(Map<String, Purchase> purchases) {
		Map<String, com.solsalor.sdk.billing.Purchase> result = new HashMap<String, com.solsalor.sdk.billing.Purchase>();
		for (Map.Entry<String, Purchase> entry : purchases.entrySet()) {
			result.put(entry.getKey(), new PurchaseAdapter(entry.getValue()));
		}
		return result;
	}
}
