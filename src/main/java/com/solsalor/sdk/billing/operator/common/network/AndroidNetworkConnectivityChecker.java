/*
 * Reports whether the device is online by asking a DeviceDetails built from the Android context
 * for the current network type; mobile, Wi-Fi and other types count as connected.
 */
package com.solsalor.sdk.billing.operator.common.network;

import android.content.Context;

import com.solsalor.client.context.DeviceDetails;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.NetworkType;

/**
 * Android-specific implementation of a {@link NetworkConnectivityChecker}.
 * 
 */
public class AndroidNetworkConnectivityChecker implements NetworkConnectivityChecker {

	private ContextSource networkInfoProvider;

	/**
	 * @param context to use
	 */
	public AndroidNetworkConnectivityChecker(Context context) {
		this.networkInfoProvider = new DeviceDetails(context);
	}
	
	@Override
	public boolean isConnected() {
		NetworkType networkType = networkInfoProvider.getNetworkType();
		// Every other NetworkType value falls to the default branch and reports no connection.
		switch(networkType) {
		case MOBILE://fall-through
		case WIFI://fall-through
		case OTHER:
			return true;
		default:
			return false;
		}
	}
	
}
