/*
 * Converts billing error response types between the SDK BillingError.ResponseType and the SPI
 * BillingError.ResponseType, pairing nine constants by name, from ABORT_DURING_PURCHASE_CALL to
 * SIM_ERROR. Two EnumMaps, one per direction, are filled once in the static initializer at class
 * load and only read afterward. BillingErrorAdapter calls toSdkResponseType whenever an SDK caller
 * asks an error for its type.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.sdk.billing.BillingError;

import java.util.EnumMap;
import java.util.Map;

public class ResponseTypeMapper {

	/**
	 * Keyed by the SDK response type with SPI values and read only by toSpiResponseType; being an
	 * EnumMap, each lookup indexes an array by the enum ordinal.
	 */
	private static final Map<BillingError.ResponseType, com.solsalor.spi.billing.common.client.BillingError.ResponseType> sdkToSpi = new EnumMap<BillingError.ResponseType, com.solsalor.spi.billing.common.client.BillingError.ResponseType>(
			BillingError.ResponseType.class);
	/**
	 * Keyed by the SPI response type with SDK values and read only by toSdkResponseType.
	 */
	private static final Map<com.solsalor.spi.billing.common.client.BillingError.ResponseType, BillingError.ResponseType> spiToSdk = new EnumMap<com.solsalor.spi.billing.common.client.BillingError.ResponseType, BillingError.ResponseType>(
			com.solsalor.spi.billing.common.client.BillingError.ResponseType.class);
	static {
		// Each SDK constant is paired with the SPI constant of the same name; a constant present
		// in one enum but never put here makes its conversion return null.
		sdkToSpi.put(
				BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL);
		sdkToSpi.put(
				BillingError.ResponseType.BILLING_UNAVAILABLE,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.BILLING_UNAVAILABLE);
		sdkToSpi.put(
				BillingError.ResponseType.DEVELOPER_ERROR,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.DEVELOPER_ERROR);
		sdkToSpi.put(
				BillingError.ResponseType.ERROR,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ERROR);
		sdkToSpi.put(
				BillingError.ResponseType.ITEM_ALREADY_OWNED,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_ALREADY_OWNED);
		sdkToSpi.put(
				BillingError.ResponseType.ITEM_NOT_OWNED,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_NOT_OWNED);
		sdkToSpi.put(
				BillingError.ResponseType.ITEM_UNAVAILABLE,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_UNAVAILABLE);
		sdkToSpi.put(
				BillingError.ResponseType.REQUEST_FAILED,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.REQUEST_FAILED);
		sdkToSpi.put(
				BillingError.ResponseType.SIM_ERROR,
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.SIM_ERROR);

		// This half repeats the same nine pairs in reverse, and the two halves must stay in step
		// so that converting a type to SPI and back returns the same constant.
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL,
				BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.BILLING_UNAVAILABLE,
				BillingError.ResponseType.BILLING_UNAVAILABLE);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.DEVELOPER_ERROR,
				BillingError.ResponseType.DEVELOPER_ERROR);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ERROR,
				BillingError.ResponseType.ERROR);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_ALREADY_OWNED,
				BillingError.ResponseType.ITEM_ALREADY_OWNED);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_NOT_OWNED,
				BillingError.ResponseType.ITEM_NOT_OWNED);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.ITEM_UNAVAILABLE,
				BillingError.ResponseType.ITEM_UNAVAILABLE);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.REQUEST_FAILED,
				BillingError.ResponseType.REQUEST_FAILED);
		spiToSdk.put(
				com.solsalor.spi.billing.common.client.BillingError.ResponseType.SIM_ERROR,
				BillingError.ResponseType.SIM_ERROR);
	}

	/**
	 * Trace: SPI ITEM_NOT_OWNED reads spiToSdk and returns SDK ITEM_NOT_OWNED; a null argument
	 * returns null, since EnumMap.get does not throw on null.
	 */
	public static BillingError.ResponseType toSdkResponseType(
			com.solsalor.spi.billing.common.client.BillingError.ResponseType spiResponseType) {
		return spiToSdk.get(spiResponseType);
	}

	/**
	 * Reverse lookup over sdkToSpi with the same behavior, so callers must be ready for a null
	 * result on null or unmapped input.
	 */
	public static com.solsalor.spi.billing.common.client.BillingError.ResponseType toSpiResponseType(
			BillingError.ResponseType sdkRepsonseType) {
		return sdkToSpi.get(sdkRepsonseType);
	}
}
