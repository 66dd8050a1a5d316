/*
 * Declares the single operation of starting a purchase for an item id and type, with payload,
 * extra parameters and a result callback.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

public interface PurchaseFlowLauncher {

	public Intent startPurchase(String itemId, ItemType itemType, String developerPayload,
			Map extraParameters, PurchaseCallback callback) throws BillingServiceProviderException;

}
