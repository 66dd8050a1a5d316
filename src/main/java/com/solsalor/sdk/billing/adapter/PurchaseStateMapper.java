/*
 * Converts purchase states between the SDK and SPI enums, pairing the five constants CANCELED,
 * EXPIRED, PENDING, PURCHASED and REFUNDED by name. Both EnumMaps are filled once by the static
 * initializer when the class loads, after which the two static methods only read them.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.sdk.billing.PurchaseState;

import java.util.EnumMap;
import java.util.Map;

public class PurchaseStateMapper {

	/**
	 * Keyed by the SDK PurchaseState with SPI values; read only by toSpiState.
	 */
	private static final Map<PurchaseState, com.solsalor.spi.billing.shared.domain.PurchaseState> sdkToSpi = new EnumMap<PurchaseState, com.solsalor.spi.billing.shared.domain.PurchaseState>(
			PurchaseState.class);
	/**
	 * Keyed by the SPI PurchaseState with SDK values; read only by toSdkState.
	 */
	private static final Map<com.solsalor.spi.billing.shared.domain.PurchaseState, PurchaseState> spiToSdk = new EnumMap<com.solsalor.spi.billing.shared.domain.PurchaseState, PurchaseState>(
			com.solsalor.spi.billing.shared.domain.PurchaseState.class);
	static {
		// Each direction is filled on its own, so a new constant must be put into both maps to
		// convert both ways.
		sdkToSpi.put(PurchaseState.CANCELED,
				com.solsalor.spi.billing.shared.domain.PurchaseState.CANCELED);
		sdkToSpi.put(PurchaseState.EXPIRED,
				com.solsalor.spi.billing.shared.domain.PurchaseState.EXPIRED);
		sdkToSpi.put(PurchaseState.PENDING,
				com.solsalor.spi.billing.shared.domain.PurchaseState.PENDING);
		sdkToSpi.put(PurchaseState.PURCHASED,
				com.solsalor.spi.billing.shared.domain.PurchaseState.PURCHASED);
		sdkToSpi.put(PurchaseState.REFUNDED,
				com.solsalor.spi.billing.shared.domain.PurchaseState.REFUNDED);
		
		spiToSdk.put(
				com.solsalor.spi.billing.shared.domain.PurchaseState.CANCELED,
				PurchaseState.CANCELED);
		spiToSdk.put(
				com.solsalor.spi.billing.shared.domain.PurchaseState.EXPIRED,
				PurchaseState.EXPIRED);
		spiToSdk.put(
				com.solsalor.spi.billing.shared.domain.PurchaseState.PENDING,
				PurchaseState.PENDING);
		spiToSdk.put(
				com.solsalor.spi.billing.shared.domain.PurchaseState.PURCHASED,
				PurchaseState.PURCHASED);
		spiToSdk.put(
				com.solsalor.spi.billing.shared.domain.PurchaseState.REFUNDED,
				PurchaseState.REFUNDED);
	}

	/**
	 * For example SPI PENDING returns SDK PENDING; null or an unpaired SPI constant returns null
	 * rather than throwing.
	 */
	public static PurchaseState toSdkState(
			com.solsalor.spi.billing.shared.domain.PurchaseState spiPurchaseState) {
		return spiToSdk.get(spiPurchaseState);
	}

	/**
	 * Reverse of toSdkState, with the same null result for null or unpaired input.
	 */
	public static com.solsalor.spi.billing.shared.domain.PurchaseState toSpiState(
			PurchaseState sdkPurchaseState) {
		return sdkToSpi.get(sdkPurchaseState);
	}
}
