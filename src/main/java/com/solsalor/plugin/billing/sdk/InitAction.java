package com.solsalor.plugin.billing.sdk;

import android.content.Context;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;

/**
 * Service operation that executes the following commands:
 * <ul>
 *   <li>init</li>
 * </ul>
 */
class InitAction implements ServiceOperation
{

	final InitializingBillingProvider sdk;

	/**
	 * @param initializingBillingProvider {@link com.solsalor.plugin.billing.sdk.InitializingBillingProvider}
	 * instance that uses this service operation
	 */
	InitAction(InitializingBillingProvider initializingBillingProvider)
	{
		this.sdk = initializingBillingProvider;
	}

	/**
	 * The call must be an InitResultCallback and params[0] a Context; anything else throws
	 * ClassCastException.
	 */
	@Override
	public void execute(ServiceCall call, Object[] params)
	{
		init((InitResultCallback)call, params);
	}

	public void init(InitResultCallback call, Object... params)
	{
		sdk.plugin.init((Context)params[0], call);
	}

}
