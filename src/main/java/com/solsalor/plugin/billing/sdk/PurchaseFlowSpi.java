/*
 * Runs a purchase ticket flow through an activity-based plugin provider. buildTicketResult stores
 * the ticket id and purchase details in fields instead of building a parcel. launchPurchaseFlow
 * later reads those fields, asks the plugin for an intent and starts it for a result.
 * parsePurchase hands the activity result back to the plugin and confirms the returned properties
 * with the server. The stored fields are mutable state with no synchronization, and each
 * buildTicketResult call overwrites them, so an instance tracks one ticket at a time.
 */
package com.solsalor.plugin.billing.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.spi.impl.AbstractPurchaseTicketProvider;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.common.shared.TypedProperties;
import com.solsalor.util.LogTag;

import java.util.Map;

/**
 * Purchase ticket provider that delegates the purchase flow to an {@link ActivityPurchaseFlowProvider}.
 */
@SuppressWarnings("deprecation")
public class PurchaseFlowSpi
	extends AbstractPurchaseTicketProvider
{

	private static final String TAG = LogTag.SPI.getTag(PurchaseFlowSpi.class);
	private final ActivityPurchaseFlowProvider purchaseFlowProvider;
	private final PurchaseFlowService purchaseHandler;
	/**
	 * Set only by buildTicketResult and sent to the plugin as its decimal string when the flow
	 * launches.
	 */
	private int ticketId;
	private CompleteItem purchaseInfo;

	/**
	 * Constructor.
	 * @param purchaseFlowProvider actual purchase flow provider.
	 * @param purchaseHandler purchase handler instance.
	 * @param apiKey API key
	 */
	PurchaseFlowSpi(ActivityPurchaseFlowProvider purchaseFlowProvider,
	                PurchaseFlowService purchaseHandler,
	                String apiKey)
	{
		this.purchaseFlowProvider = purchaseFlowProvider;
		// The API key is kept in the inherited productType field, and both getApiVersion and
		// parsePurchase read it back from there.
		this.productType = apiKey;
		this.purchaseHandler = purchaseHandler;
		receive(ClientContextImpl.requireInstance());
		attachContext(BillingContext.getInstance());
	}

	@Override
	public int getApiVersion()
	{
		// Derived only from the key, so the same key always gives the same value;
		// launchPurchaseFlow uses it as the activity request code.
		return Math.abs(productType.hashCode());
	}

	@Override
	protected Parcelable buildTicketResult(int ticketId, CompleteItem purchaseInfo)
	{
		// Kept for launchPurchaseFlow()
		this.ticketId = ticketId;
		// launchPurchaseFlow ignores its parcel and reads these fields instead, so this must run
		// first; until then purchaseInfo is null and the launch throws.
		this.purchaseInfo = purchaseInfo;
		return null;
	}

	@Override
	public Parcelable createPurchaseFlowParams(String itemId,
	                                           ItemType itemType,
	                                           String developerPayload,
	                                           Map extraData)
		throws BillingServiceProviderException
	{
		// Callers always get null here, so nothing downstream can use a parcel from this step.
		super.createPurchaseFlowParams(itemId, itemType, developerPayload, extraData);
		// The superclass result is not passed on
		return null;
	}

	@Override
	public Purchase parsePurchase(int requestCode, Intent data) throws BillingServiceProviderException
	{
		Log.d(TAG, "Delegating processPurchaseResult() to plugin");
		// The plugin turns the activity result into properties, which are then confirmed with the
		// server under the stored key; an exception from either step reaches the caller.
		final TypedProperties typedProperties = purchaseFlowProvider.processPurchaseResult(requestCode, data);
		purchaseHandler.confirmPurchaseWithServer(productType, typedProperties);
		// Always null: no Purchase object is built from the result here.
		return null;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, Parcelable parcel)
	{
		Log.d(TAG, "Delegating launchPurchaseFlow() to plugin, ticketId '" + ticketId + "'");
		// Item and extras come from the stored purchaseInfo, and the ticket id goes out as text,
		// e.g. 42 becomes "42".
		final Intent purchaseIntent = purchaseFlowProvider.getPurchaseFlowIntent(purchaseInfo.getItem(),
		                                                                         purchaseInfo.getExtras(),
		                                                                         String.valueOf(ticketId),
		                                                                         activity);
		// The request code is the key-derived value from getApiVersion.
		activity.startActivityForResult(purchaseIntent, getApiVersion());
	}
}
