/*
 * Declares what a billing backend must provide. It can report whether an item type is available,
 * fetch or query item details, and start a purchase whose outcome reaches a PurchaseCallback. It
 * can also finish a purchase by provider key.
 */
package com.solsalor.sdk.billing.spi;

import android.content.Intent;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.common.client.Service;

import java.util.List;
import java.util.Map;

public interface BillingProvider extends Service {

	Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map params, PurchaseCallback callback) throws BillingServiceProviderException;

	boolean isAvailable(ItemType itemType) throws BillingServiceProviderException;

	Map fetchItemDetails(ItemType itemType, List itemIds) throws BillingServiceProviderException;

	/**
	 * Unlike fetchItemDetails, this declares no checked exception.
	 */
	Map queryItemDetails(ItemType itemType, List itemIds);

	@Deprecated
	StoreType getStoreType();

	void finishPurchase(String providerKey) throws BillingServiceProviderException;

	void getVersion();
}
