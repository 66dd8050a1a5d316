/*
 * Receives the result of a consume call and passes the returned string to the inherited succeed
 * method.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.spi.billing.sdk.client.ConsumeCallback;

class ConsumeCallbackImpl extends BaseBillingCallback implements ConsumeCallback {

	final PluginBillingProvider context;

	ConsumeCallbackImpl(PluginBillingProvider context) {
		this.context = context;
	}

	@Override 
	public void onSuccess(String manageData) {
		succeed(manageData);
	}
}
