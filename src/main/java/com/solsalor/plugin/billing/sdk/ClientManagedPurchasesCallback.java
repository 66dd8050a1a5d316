package com.solsalor.plugin.billing.sdk;

import com.solsalor.spi.billing.sdk.client.ClientManagedGetPurchasesCallback;

import java.util.List;

/**
 * Implementation of a {@link ClientManagedGetPurchasesCallback} that passes the returned purchases on as its result.
 */
class ClientManagedPurchasesCallback extends BaseBillingCallback implements
                                                                 ClientManagedGetPurchasesCallback
{
	final PluginBillingProvider owner;

	/**
	 * Constructor.
	 * @param owner plugin provider that owns this callback
	 */
	ClientManagedPurchasesCallback(PluginBillingProvider owner)
	{
		this.owner = owner;
	}

	/**
	 * Synchronized on this callback; the purchases list goes to setResult as given, even if null
	 * or empty.
	 */
	@Override
	public synchronized void onSuccess(List purchases)
	{
		succeed(purchases);
	}

}
