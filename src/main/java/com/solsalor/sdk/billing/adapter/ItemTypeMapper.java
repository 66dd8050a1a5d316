/*
 * Translates item types between the SPI and SDK enums through two EnumMaps filled once by the
 * static initializer. Each conversion is a plain map read, so a null or unmapped key gives null
 * instead of throwing.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.EnumMap;
import java.util.Map;

public class ItemTypeMapper {

	/**
	 * Keyed by the SPI ItemType and holding SDK values; toSdkItemType reads it.
	 */
	private static final Map<ItemType, com.solsalor.sdk.billing.ItemType> sdkToSpi = new EnumMap<ItemType, com.solsalor.sdk.billing.ItemType>(
			ItemType.class);
	/**
	 * Keyed by the SDK ItemType and holding SPI values; toSpiItemType reads it.
	 */
	private static final Map<com.solsalor.sdk.billing.ItemType, ItemType> spiToSdk = new EnumMap<com.solsalor.sdk.billing.ItemType, ItemType>(
			com.solsalor.sdk.billing.ItemType.class);
	static {
		// Pairs are matched by name, e.g. SPI IN_APP to SDK IN_APP; a constant added to either
		// enum needs its own put in each map, or it converts to null.
		sdkToSpi.put(ItemType.IN_APP, com.solsalor.sdk.billing.ItemType.IN_APP);
		sdkToSpi.put(ItemType.SUBSCRIPTION, com.solsalor.sdk.billing.ItemType.SUBSCRIPTION);
		spiToSdk.put(com.solsalor.sdk.billing.ItemType.IN_APP, ItemType.IN_APP);
		spiToSdk.put(com.solsalor.sdk.billing.ItemType.SUBSCRIPTION, ItemType.SUBSCRIPTION);
	}

	public static com.solsalor.sdk.billing.ItemType toSdkItemType(ItemType spiPurchaseState) {
		return sdkToSpi.get(spiPurchaseState);
	}

	public static ItemType toSpiItemType(com.solsalor.sdk.billing.ItemType sdkPurchaseState) {
		return spiToSdk.get(sdkPurchaseState);
	}
}
