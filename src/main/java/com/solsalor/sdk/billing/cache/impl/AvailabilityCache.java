/*
 * Tracks which SDK names are registered locally and which the server reports as active. Callers
 * register names with registerAvailableSdk. The first availability query dispatches a
 * PriorityIdsAction carrying those names. The active set is only assigned through
 * updateActiveSdks.
 */
package com.solsalor.sdk.billing.cache.impl;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.flow.PriorityIdsAction;
import com.solsalor.shared.ErrorCodeException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AvailabilityCache implements ISDKAvailabilityCache {

	private static final boolean DEFAULT_ACTIVE = true;
	
	final ClientComponent client;
	
	private final Set registeredSdks = new HashSet();
	private Set activeSdks;
	
	public AvailabilityCache(ClientComponent client) {
		this.client = client;
	}
	
	private void ensureLoaded() throws ErrorCodeException {
		if(activeSdks==null) {
			if(registeredSdks.isEmpty()) {
				Log.w(getClass().getSimpleName(), "Warning!! No Registered Sdks!");
				// With nothing registered there is nothing to ask the server, so callers catch
				// this and fall back to their defaults.
				throw new ErrorCodeException(0);
			} else {
				PriorityIdsAction message = new PriorityIdsAction();
				message.itemIds = registeredSdks;
				client.getHttpClient().dispatch(message);
			}
		}
	}
	
	@Override
	public Set getActiveSdks() {
		try {
			ensureLoaded();
			return activeSdks;
		} catch(Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
			return Collections.EMPTY_SET;
		}
	}

	@Override
	public synchronized boolean isSdkActive(String sdkName) {
		try {
			ensureLoaded();

			if(activeSdks!=null) {
				return activeSdks.contains(sdkName);
			}
		} catch(Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
		}
		// This is reached when loading fails or activeSdks is still null, so every name counts as
		// active; for example, with no registered SDKs any name returns true.
		return DEFAULT_ACTIVE;
	}

	@Override
	public synchronized void registerAvailableSdk(String sdkName) {
		registeredSdks.add(sdkName);
	}
	
	@Override
	public synchronized void updateActiveSdks(Set newActive) {
		this.activeSdks = newActive;
	}
}
