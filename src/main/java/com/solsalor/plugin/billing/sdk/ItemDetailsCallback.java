/*
 * Takes the item details map returned by the plugin and passes it to the inherited succeed method,
 * synchronized on this instance.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.spi.billing.sdk.client.GetItemDetailsCallback;

import java.util.Map;

class ItemDetailsCallback extends BaseBillingCallback implements GetItemDetailsCallback {
	
	final PluginBillingProvider context;
	
	ItemDetailsCallback(PluginBillingProvider context) {
		this.context = context;
	}
	
	@Override
	public synchronized void onSuccess(Map itemDetailsMap) {
		succeed(itemDetailsMap);		
	}
}
