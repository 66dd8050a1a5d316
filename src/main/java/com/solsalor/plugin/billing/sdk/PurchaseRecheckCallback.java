/*
 * Wraps a purchase callback so that a cancellation or error first triggers a server recheck.
 * Success and failure calls pass straight through. On cancel or error, the recheck waits, then
 * asks the owner's cache for a purchase matching the stored data and item type. A found purchase
 * is reported instead of the original outcome. If the recheck itself throws, its billing error is
 * reported in place of the original.
 */
package com.solsalor.plugin.billing.sdk;

import android.util.Log;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

/**
 * A purchase callback wrapper that rechecks the server for a purchase when {@link #onPurchaseCancelled()} or
 * {@link #onError(BillingError)} is called.
 */
@SuppressWarnings("deprecation")
class PurchaseRecheckCallback implements PurchaseCallback
{

	final SdkPurchaseSpi owner;
	private final PurchaseCallback callback;
	private final ItemType itemType;
	private final String purchaseData;

	/**
	 * Constructor.
	 * @param owner reference to this component owner
	 * @param callback callback to wrap
	 * @param itemType type of purchase to do
	 * @param purchaseData data needed by the server
	 */
	PurchaseRecheckCallback(SdkPurchaseSpi owner,
	                        PurchaseCallback callback,
	                        ItemType itemType,
	                        String purchaseData)
	{
		this.owner = owner;
		this.callback = callback;
		this.itemType = itemType;
		this.purchaseData = purchaseData;
	}

	private boolean recheckPurchases() throws BillingServiceProviderException
	{
		Log.d(SdkPurchaseSpi.TAG, "Waiting before rechecking purchases");
		try
		{
			// Blocks the calling thread for four seconds before querying; an interrupt only cuts
			// the wait short, and the recheck still runs.
			Thread.sleep(4000L);
		}
		catch (InterruptedException e)
		{
			Log.v(SdkPurchaseSpi.TAG, "Interrupted while waiting to get purchases", e);
		}

		Log.d(SdkPurchaseSpi.TAG, "Starting purchases recheck");
		// The query uses the owner's cache with the purchase data and item type given at
		// construction.
		final Purchase purchase = owner.cache.getPurchaseFromServer(purchaseData, itemType);
		boolean newPurchasesFound;
		if (purchase != null)
		{
			Log.i(SdkPurchaseSpi.TAG, "Purchases recheck found a new purchase");
			// A found purchase is reported through onPurchaseFailed, and the true result makes the
			// caller skip the original cancel or error.
			callback.onPurchaseFailed(purchase);
			newPurchasesFound = true;
		}
		else
		{
			Log.d(SdkPurchaseSpi.TAG, "Purchases recheck found no purchases");
			newPurchasesFound = false;
		}
		return newPurchasesFound;
	}

	@Override
	public void onPurchaseCancelled()
	{
		try
		{
			if (!recheckPurchases())
			{
				callback.onPurchaseCancelled();
			}
		}
		catch (BillingServiceProviderException e)
		{
			callback.onError(e.getBillingError());
		}
	}

	@Override
	public void onPurchaseSucceeded(Purchase purchase)
	{
		callback.onPurchaseSucceeded(purchase);
	}

	@Override
	public void onPurchaseFailed(Purchase purchase)
	{
		callback.onPurchaseFailed(purchase);
	}

	@Override
	public void onError(BillingError billingError)
	{
		try
		{
			if (!recheckPurchases())
			{
				callback.onError(billingError);
			}
		}
		catch (BillingServiceProviderException e)
		{
			// The original error is only logged here, and the recheck's error is the one
			// delivered.
			Log.e(SdkPurchaseSpi.TAG, "Suppressing original BillingError: " + billingError);
			callback.onError(e.getBillingError());
		}
	}
}
