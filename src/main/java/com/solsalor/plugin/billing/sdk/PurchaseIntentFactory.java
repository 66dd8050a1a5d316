/*
 * Starts an SDK purchase by registering it with the purchase handler, saving its parameters to the
 * static purchase repository, fetching a purchase ticket id and returning an intent for
 * ApiPurchaseFlowActivity that carries that id. How the ticket is fetched depends on whether the
 * SDK provider is an ApiPurchaseFlowProvider, decided once in the constructor. App id, provider
 * and repository are static fields shared by every instance, while the handler, error mapper and
 * context belong to each instance. An ErrorCodeException from ticket fetching is converted by the
 * error mapper before it leaves startPurchase.
 */
package com.solsalor.plugin.billing.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowLauncher;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseParameters;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ApiPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.Map;

/**
 * Purchase flow launcher that returns an intent for the {@link ApiPurchaseFlowActivity} carrying the purchase ticket
 * data; errors are mapped by {@link FlexionErrorMapper}.
 */
class PurchaseIntentFactory implements PurchaseFlowLauncher
{

	private static final String TAG = LogTag.SPI.getTag(PurchaseIntentFactory.class);
	/**
	 * These fields are static, so each construction overwrites the values seen by all instances.
	 */
	static String appId;
	static SdkBillingProvider sdkProvider;
	static PurchaseRepository storeService;
	private final FlexionErrorMapper errorMapper;
	private final PurchaseFlowService purchaseHandler;
	private final Context context;
	/**
	 * Assigned only in the constructor: true when the SDK provider also implements
	 * ApiPurchaseFlowProvider, and it selects the ticket-fetching branch.
	 */
	private boolean isApiFlow;

	/**
	 * Constructor.
	 * @param appId application unique id
	 * @param sdkProvider SDK billing provider
	 * @param purchaseHandler purchase handling instance
	 * @param errorMapper error mapper instance
	 * @param context App context
	 */
	PurchaseIntentFactory(String appId,
	                 SdkBillingProvider sdkProvider,
	                 PurchaseFlowService purchaseHandler,
	                 FlexionErrorMapper errorMapper,
	                 Context context)
	{
		// Because the statics are written here, the most recently constructed instance decides the
		// app id and provider used by every instance.
		PurchaseIntentFactory.appId = appId;
		PurchaseIntentFactory.sdkProvider = sdkProvider;
		this.purchaseHandler = purchaseHandler;
		this.errorMapper = errorMapper;
		this.context = context;
		this.isApiFlow = sdkProvider instanceof ApiPurchaseFlowProvider;
	}

	/**
	 * Returns the ticket id as a decimal string, e.g. 1234 becomes "1234"; both checked exception
	 * types propagate to startPurchase.
	 */
	@Deprecated
	private String getPurchaseTicketData(final String itemId,
	                                     final ItemType itemType,
	                                     final String developerPayload, Map extraData)
		throws BillingServiceProviderException, ErrorCodeException
	{
		Log.d(TAG, "getPurchaseData(" + itemId + ", " + itemType + ", " + developerPayload + ", " + extraData +
		           ") called");
		int ticketId;
		if (isApiFlow)
		{
			// API-flow providers first build a default descriptor from the purchase arguments,
			// then pass the arguments and that descriptor to get the id.
			ProductDescriptor productDescriptor = purchaseHandler.getDefaultActionToFetchPurchaseTicket(itemId,
			                                                                                            itemType,
			                                                                                            developerPayload,
			                                                                                            extraData);

			ticketId = purchaseHandler.getPurchaseTicketId(itemId,
			                                               itemType,
			                                               developerPayload,
			                                               extraData,
			                                               productDescriptor);
		}
		else
		{
			// Client-managed providers include the static appId in the descriptor, and the id is
			// derived from the descriptor alone.
			ProductDescriptor actionDescriptor = purchaseHandler.getActionToFetchPurchaseTicketClientManaged(appId,
			                                                                                                 itemId,
			                                                                                                 itemType,
			                                                                                                 developerPayload,
			                                                                                                 extraData);

			ticketId = purchaseHandler.getPurchaseTicketId(actionDescriptor);
		}
		return String.valueOf(ticketId);
	}

	@Override
	public Intent startPurchase(String itemId,
	                 ItemType itemType,
	                 String developerPayload,
	                 Map extraData,
	                 PurchaseCallback callback)
		throws BillingServiceProviderException
	{
		Log.d(TAG, "Initiating SDK API purchase flow");
		// The purchase is begun and its parameters saved before any ticket is requested, so both
		// have already happened if ticket fetching then fails.
		purchaseHandler.beginPurchase(itemId, itemType, developerPayload, callback, appId);
		// Save the current purchase parameters to storage
		final PurchaseParameters purchaseParameters = new PurchaseParameters(itemId,
		                                                                     itemType.toString(),
		                                                                     developerPayload);
		// The item type is stored as its toString text; an exception here stops the purchase
		// before any ticket is fetched.
		storeService.saveCurrentPurchase(purchaseParameters);

		try
		{
			final String purchaseData = getPurchaseTicketData(itemId, itemType, developerPayload, extraData);
			final Intent intent = new Intent(context, ApiPurchaseFlowActivity.class);
			// The ticket id string travels under the "purchaseData" extra of an intent aimed at
			// ApiPurchaseFlowActivity in the stored context.
			intent.putExtra("purchaseData", purchaseData);
			Log.d(TAG, "Returning intent: " + intent);
			return intent;

		}
		catch (ErrorCodeException e)
		{
			// Only ErrorCodeException is mapped; a BillingServiceProviderException from the
			// handler passes through to the caller unchanged.
			throw errorMapper.mapError(e);
		}
	}

}
