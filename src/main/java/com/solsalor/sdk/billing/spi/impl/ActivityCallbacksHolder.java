package com.solsalor.sdk.billing.spi.impl;

/**
 * Static holder for the shared {@link ActivityCallbacks} instance.
 */
public class ActivityCallbacksHolder {

	/**
	 * Single mutable static slot. It is null until assigned, and the last assignment wins.
	 */
	public static ActivityCallbacks callbacks;
}
