package com.solsalor.sdk.billing.cache;

import java.util.Set;

/**
 * The billing SDKs the server reports as active, and those found available on the device.
 */
public interface ISDKAvailabilityCache {
	Set getActiveSdks();
	boolean isSdkActive(String sdkName);
	void registerAvailableSdk(String sdkName);
	void updateActiveSdks(Set newActive);
}
