package com.solsalor.sdk.billing.operator.common.network;

/**
 * Checks if the device is connected to a network.
 * 
 */
public interface NetworkConnectivityChecker {

	/**
	 * True when some network type is available; the implementation decides which types count.
	 */
	boolean isConnected();
}
