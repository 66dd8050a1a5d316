package com.solsalor.sdk.billing.adapter;

import com.solsalor.spi.billing.shared.domain.Item;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps each SPI item of a map, keyed as given, in an ItemAdapter.
 */
public class ItemDetailsAdapter {

	public static Map convert(Map<String, Item> items) {
		Map<String, com.solsalor.sdk.billing.Item> result = new HashMap<String, com.solsalor.sdk.billing.Item>();
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			result.put(entry.getKey(), new ItemAdapter(entry.getValue()));
		}
		return result;
	}
}
