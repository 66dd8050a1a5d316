package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.spi.billing.sdk.client.InAppPurchaseProvider;

import java.util.List;

/**
 * Service operation that executes the following command:
 * <ul>
 *   <li>getInAppPurchases</li>
 * </ul>
 */
class InAppPurchasesAction implements ServiceOperation
{

	final PluginBillingProvider provider;

	/**
	 * @param provider {@link PluginBillingProvider} instance that uses this service operation
	 */
	InAppPurchasesAction(PluginBillingProvider provider)
	{
		this.provider = provider;
	}

	/**
	 * The call must be a ClientManagedPurchasesCallback, and the plugin must implement
	 * InAppPurchaseProvider. Otherwise ClassCastException is thrown; params[0] must be the list of
	 * item ids.
	 */
	@Override
	public void execute(ServiceCall call, Object[] params)
	{
		getInAppPurchases((ClientManagedPurchasesCallback)call, params);
	}

	@SuppressWarnings("unchecked")
	public void getInAppPurchases(ClientManagedPurchasesCallback call, Object... params)
	{
		((InAppPurchaseProvider)provider.plugin).getInAppPurchases((List<String>)params[0], call);
	}

}
