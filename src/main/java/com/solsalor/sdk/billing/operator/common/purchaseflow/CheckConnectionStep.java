/*
 * Flow step that checks, in order, whether a user language is stored and whether the device is
 * online, and reports exactly one of three events to the listener: LANGUAGE_NOT_SET, CONNECTED or
 * NO_CONNECTION.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.operator.common.network.AndroidNetworkConnectivityChecker;

public class CheckConnectionStep implements FlowHandler {

	@Override
	public void handle(Activity hostActivity, ValueStore dataStore, Screen currentScreen,
	        FlowListener flowListener, Object... event) {
	    
		// The language check runs first, so a missing language is reported even when the device is
		// also offline.
		if (isLanguageNotSet(dataStore)) {
			flowListener.onLifecycleEvent(FlowEvent.LANGUAGE_NOT_SET);
		} else if (hasInternetConnection(hostActivity)) {
			flowListener.onLifecycleEvent(FlowEvent.CONNECTED);
		} else {
			flowListener.onLifecycleEvent(FlowEvent.NO_CONNECTION);
		}
	}
	
	private boolean hasInternetConnection(Activity activity)
	{
		return new AndroidNetworkConnectivityChecker(activity).isConnected();
	}
	
	private boolean isLanguageNotSet(ValueStore dataStore) {
		ClientComponent client = ClientContextImpl.requireInstance();
		// The language is read from the client context's "common" group under "userLang"; the
		// dataStore argument is not consulted.
		String language = (String) client.getSunshineEvents().get("common", String.class, "userLang");
		return language == null;
	}	
}
