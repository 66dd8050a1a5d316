package com.solsalor.spi.billing.store.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IInterface;
import android.os.Parcelable;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

import java.util.Map;

/**
 * A store's purchase screen: prepares its parameters, launches it and reads its result. The
 * implementation is named in the provider configuration and loaded by class name.
 */
public interface StoreServicePurchaseFlowDelegate {

	void init(IInterface service, Context context);

	Parcelable preparePurchaseFlowParams(String itemId, ItemType itemType, String developerPayload, Map extras)
			throws BillingServiceProviderException;

	PurchaseResponse processPurchaseResult(Intent data) throws BillingServiceProviderException;

	void launchPurchaseFlow(Activity activity, int requestCode, Parcelable params) throws Exception;
}
