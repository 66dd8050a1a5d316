package com.solsalor.spi.billing.store.client;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;

/**
 * A store's billing calls over its bound service. The implementation is named in the provider
 * configuration and loaded by class name.
 */
public interface StoreServiceProvider {

	void init(IInterface service, Context context);

	/**
	 * The purchases as PurchaseResponse values.
	 */
	List getPurchases(ItemType itemType, List itemIds) throws RemoteException;

	void consumePurchase(String purchaseToken) throws RemoteException;

	boolean isBillingSupported(ItemType itemType) throws RemoteException;

	Map getItemDetails(ItemType itemType, List itemIds) throws RemoteException;

	void configure(Map properties);
}
