package com.solsalor.plugin.billing.sdk;

import android.content.Intent;

import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.DelegatingBillingServiceProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.Map;

/**
 * Purchase wrapper that wraps the {@link PurchaseCallback} in a special implementation, which checks the server
 * for the purchase again when the purchase is cancelled or fails with an error.
 */
public class SdkPurchaseSpi
	extends DelegatingBillingServiceProvider
{

	static final String TAG = LogTag.SDK.getTag(SdkPurchaseSpi.class);
	private static final int RECHECK_DELAY_MS = 4000;
	/**
	 * PurchaseRecheckCallback reads this through its owner reference, so it stays package-private.
	 */
	final ISDKCache cache;

	/**
	 * Constructor.
	 * @param sdkProvider current BillingProvider
	 * @param cache cache component
	 */
	public SdkPurchaseSpi(BillingProvider sdkProvider, ISDKCache cache)
	{
		super(sdkProvider);
		this.cache = cache;
	}

	/**
	 * The item id is what the recheck callback later sends to the server as purchase data.
	 */
	@Override
	public Intent startPurchase(String itemId,
	                            ItemType itemType,
	                            String developerPayload,
	                            Map extraData,
	                            PurchaseCallback callback)
		throws BillingServiceProviderException
	{
		// Wrap callback so that a cancelled or failed purchase is rechecked on the server
		return super.startPurchase(itemId,
		                           itemType,
		                           developerPayload,
		                           extraData,
		                           new PurchaseRecheckCallback(this, callback, itemType, itemId));
	}
}
