/*
 * Runs the getSubscriptionPurchases command: it casts the owner's plugin to
 * SubscriptionPurchaseProvider and passes it the id list from the first parameter, with the call
 * as the callback that receives the purchases.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.SubscriptionPurchaseProvider;

import java.util.List;

/**
 * Service operation that executes the following commands:
 * <ul>
 *   <li>getSubscriptionPurchases</li>
 * </ul>
 */
class SubscriptionsAction implements ServiceOperation
{

	final PluginBillingProvider owner;

	/**
	 * @param pluginBillingProvider {@link PluginBillingProvider} instance that uses this service operation
	 */
	SubscriptionsAction(PluginBillingProvider pluginBillingProvider)
	{
		owner = pluginBillingProvider;
	}

	@Override
	public void execute(ServiceCall call, Object[] params) throws BillingServiceProviderException
	{
		// The call must be a ClientManagedPurchasesCallback and params[0] a List, or the casts
		// throw ClassCastException; an empty params array throws ArrayIndexOutOfBoundsException.
		getSubscriptionPurchases((ClientManagedPurchasesCallback)call, params);
	}

	@SuppressWarnings("unchecked")
	public void getSubscriptionPurchases(ClientManagedPurchasesCallback call, Object... params)
		throws BillingServiceProviderException
	{
		((SubscriptionPurchaseProvider)owner.plugin).getSubscriptionPurchases((List<String>)params[0], call);
	}
}
