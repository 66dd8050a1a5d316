/*
 * Routes a subscription item details request to the plugin: execute casts the incoming call to
 * ItemDetailsCallback and hands it, with the first argument as the item list, to the plugin's
 * getSubscriptionItemDetails.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.SubscriptionItemDetailsProvider;

import java.util.List;

class GetSubscriptionItemDetailsHandler implements ServiceOperation {

	final PluginBillingProvider context;

	GetSubscriptionItemDetailsHandler(PluginBillingProvider context) {
		this.context = context;
	}

	@Override
	public void execute(ServiceCall call, Object... args) throws BillingServiceProviderException {
		handleGetSubscriptionItemDetails((ItemDetailsCallback) call, args);
	}

	/**
	 * Needs args to hold at least one element that is a List, and context.plugin to implement
	 * SubscriptionItemDetailsProvider; otherwise the index or a cast throws.
	 */
	public void handleGetSubscriptionItemDetails(ItemDetailsCallback callback, Object... args) throws BillingServiceProviderException {
		((SubscriptionItemDetailsProvider) context.plugin).getSubscriptionItemDetails((List) args[0], callback);
	}
}
