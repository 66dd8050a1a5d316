/*
 * Answers a billing-support query by casting the call to IsBillingSupportedAdapter and passing it
 * to the plugin.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;

class IsBillingSupportedHandler implements ServiceOperation {

	final PluginBillingProvider context;

	IsBillingSupportedHandler(PluginBillingProvider context) {
		this.context = context;
	}
	
	@Override
	public void execute(ServiceCall call, Object... args) {
		handleIsBillingSupported((IsBillingSupportedAdapter)call, args);		
	}
	
	public void handleIsBillingSupported(IsBillingSupportedAdapter callbackAdapter, Object... args) {
		// The Android context argument is passed as null and args are ignored; the adapter
		// receives the answer.
		context.plugin.isBillingSupported(null, callbackAdapter);
	}
}
