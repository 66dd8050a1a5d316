/*
 * Base class for client actions that receive the billing context through attachContext and keep it
 * in a protected field for subclasses; the field stays null until it is attached.
 */
package com.solsalor.sdk.base;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.IBillingContext;

public abstract class AbstractBillingAwareService extends AbstractClientAction implements
		BillingContextReceiver {

	protected IBillingContext billingContext;

	@Override
	public void attachContext(IBillingContext context) {
		this.billingContext = context;
	}
}
