package com.solsalor.plugin.billing.sdk;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ApiPurchaseFlowCallback;
import com.solsalor.spi.common.shared.TypedProperties;

/**
 * Purchase callback wrapper.
 */
@SuppressWarnings("deprecation")
class PurchaseFlowCallbackAdapter implements ApiPurchaseFlowCallback
{

	final ApiPurchaseFlowActivity activity;
	private final PurchaseCallback callback;
	private final String purchaseData;
	private final PurchaseFlowService purchaseHandler;

	/**
	 * Constructor.
	 * @param activity the activity where this callback will be called from
	 * @param callback callback that will be wrapped.
	 * @param purchaseHandler purchase handling service
	 * @param purchaseData data passed to the server when the purchase is confirmed.
	 */
	PurchaseFlowCallbackAdapter(final ApiPurchaseFlowActivity activity,
	                            PurchaseCallback callback,
	                            PurchaseFlowService purchaseHandler,
	                            String purchaseData)
	{
		this.activity = activity;
		this.callback = callback;
		this.purchaseData = purchaseData;
		this.purchaseHandler = purchaseHandler;
	}

	/**
	 * A server failure is reported as an error, and the purchase ticket is left open, unlike in
	 * onError and onUserCanceled.
	 */
	private void confirmPurchase(TypedProperties props)
	{
		try
		{
			purchaseHandler.confirmPurchaseWithServer(purchaseData, props);
		}
		catch (BillingServiceProviderException e)
		{
			callback.onError(e.getBillingError());
		}
	}

	@Override
	public void onError(BillingError billingError)
	{
		// The ticket is cancelled before the wrapped callback is told, in both failure paths.
		purchaseHandler.cancelPurchaseTicket();
		callback.onError(billingError);
	}

	/**
	 * A pending purchase is confirmed with the server just like a successful one.
	 */
	@Override
	public void onPending(TypedProperties props)
	{
		confirmPurchase(props);
	}

	@Override
	public void onSuccess(TypedProperties props)
	{
		confirmPurchase(props);
	}

	@Override
	public void onUserCanceled()
	{
		purchaseHandler.cancelPurchaseTicket();
		callback.onPurchaseCancelled();
	}
}
