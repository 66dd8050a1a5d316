/*
 * Tracks a single purchase at a time and performs the server requests around it. beginPurchase
 * creates the current PurchaseFlow and rejects a new one while that flow is active. getContext
 * exposes the flow only while it is active, and endPurchase finishes it. In between, item lookups
 * from the billing caches feed PurchaseDetailsAction requests; after each dispatch the ticket id
 * is read back from the flow. Confirm and cancel requests then refer to that ticket. The
 * synchronized methods share this object's lock to guard currentContext.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.flow.PurchaseDetailsAction;
import com.solsalor.sdk.billing.flow.purchase.response.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.ticket.cancel.CancelPurchaseTicketAction;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingError.ResponseType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;
import com.solsalor.spi.common.shared.TypedProperties;
import com.solsalor.util.LogTag;

import java.util.Map;

public class DefaultPurchaseFlowService implements PurchaseFlowService {

	private static final String TAG = LogTag.SDK.getTag(DefaultPurchaseFlowService.class);

	/**
	 * Null until the first beginPurchase. It is not cleared afterwards, so whether a purchase is
	 * underway is decided by isActive rather than by a null check.
	 */
	private PurchaseFlow currentContext;
	private final IBillingContext billingContext;
	private final ClientComponent clientContext;

	public DefaultPurchaseFlowService(ClientComponent clientContext, IBillingContext billingContext){
		this.clientContext = clientContext;
		this.billingContext = billingContext;
	}

	/**
	 * The key carries the result JSON and the value carries the current flow's ticket id.
	 * currentContext is read without an activity check, so with no flow begun it throws
	 * NullPointerException, which confirmPurchaseWithServer reports as ERROR.
	 */
	private DeliverPurchaseResultAction createDeliverPurchaseResultAction(String resultJson, TypedProperties extras) {
		DeliverPurchaseResultAction action = new DeliverPurchaseResultAction();
		action.key = resultJson;
		action.value = currentContext.getPurchaseTicketId();
		action.extras.putAll(extras.asMap());
		return action;
	}

	/**
	 * Builds the ticket request that getPurchaseTicketId dispatches. Both callers pass the price
	 * in micros as amount and the subscription choice id as profileIndex.
	 */
	private PurchaseDetailsAction getInAppItemPurchaseTicketAction(String provider, String paymentMethodUrl, long amount, String currency, int profileIndex,
																   String providerItemId) {
		PurchaseDetailsAction purchaseTicketAction = new PurchaseDetailsAction();
		purchaseTicketAction.productCode = paymentMethodUrl;
		purchaseTicketAction.sequence = profileIndex;
		purchaseTicketAction.operator = provider;
		purchaseTicketAction.timestamp = amount;
		purchaseTicketAction.networkCode = currency;
		purchaseTicketAction.serialNumber = providerItemId;
		return purchaseTicketAction;
	}

	/**
	 * Looks in the third-party item cache by SDK item id first. It then falls back to the main
	 * cache keyed by the provider item id. If neither cache holds the item, it reports
	 * ITEM_UNAVAILABLE.
	 */
	private Item getItem(String itemId, String providerItemId, ItemType itemType) throws BillingServiceProviderException {
		Item internalItem = (Item) billingContext.getThirdPartyProvidedItemCache().getItems(itemType).get(itemId);
		if(internalItem == null) {
			CompleteItem completeItem = (CompleteItem) billingContext.getCache().getItems(itemType).get(providerItemId);
			if(completeItem != null) {
				internalItem = completeItem.getItem();
			}
		}

		if(internalItem == null) {
			throw new BillingServiceProviderException(new BillingError(ResponseType.ITEM_UNAVAILABLE, "Item " + itemId + " not found!"));
		}

		return internalItem;
	}

	/**
	 * Parses "subChoiseId" as a decimal string, so "3" becomes 3 and a missing entry becomes 0. A
	 * non-numeric value throws NumberFormatException.
	 */
	private int getSubscriptionChoiceId(Map extras) {
		String subscriptionChoiseIdParam = (String) extras.get("subChoiseId");
		return subscriptionChoiseIdParam == null ? 0 : Integer.valueOf(subscriptionChoiseIdParam);
	}

	private synchronized boolean isPurchaseUnderway() {
		return currentContext != null && currentContext.isActive();
	}

	/**
	 * Only a cached purchase in state PURCHASED counts as owned. A purchase in any other state
	 * lets the item be bought again.
	 */
	private boolean itemAlreadyPurchased(ItemType itemType, String itemId) {
		Map<String, Purchase> purchases = billingContext.getCache().getPurchases(itemType);
		return purchases.containsKey(itemId) && purchases.get(itemId).getState() == PurchaseState.PURCHASED;
	}

	/**
	 * While a flow is active, this throws ABORT_DURING_PURCHASE_CALL. Otherwise it replaces any
	 * finished flow and logs a STARTED analytics event for the new one.
	 */
	@Override
	public synchronized void beginPurchase(String itemId, ItemType itemType, String developerPayload, PurchaseCallback callback, String providerItemId) throws BillingServiceProviderException {
		if(isPurchaseUnderway()){
			throw new BillingServiceProviderException(new BillingError(ResponseType.ABORT_DURING_PURCHASE_CALL, "Aborting Purchase for " + itemId + " due to another purchase underway.  Try again!"));
		}
		Log.d(TAG, "Beginning purchase flow");
		currentContext = new PurchaseFlow(itemId, itemType, developerPayload, callback, providerItemId);
		clientContext.getAnalytics().log(currentContext.createEvent("STARTED"));
	}

	@Override
	public void cancelPurchaseTicket() {
		CancelPurchaseTicketAction action = new CancelPurchaseTicketAction();
		action.body = getContext().getTicketBody();
		try {
			ClientContextImpl.requireInstance().getHttpClient().dispatch(action);
		} catch (ErrorCodeException e) {
			Log.e(TAG, "Failed to cancel purchase ticket", e);
		}
	}

	@Override
	public void confirmPurchaseWithServer(String json, TypedProperties extras) throws BillingServiceProviderException {
		try{
			DeliverPurchaseResultAction action = createDeliverPurchaseResultAction(json, extras);
			clientContext.getHttpClient().dispatch(action);
		}catch(Exception e){
			Log.e(TAG, "Failed to confirm purchase with Nimbus server", e);
			throw new BillingServiceProviderException(new BillingError(ResponseType.ERROR, "Failed to confirm purchase with Nimbus server"));
		}
	}

	@Override
	public synchronized void endPurchase() {
		if(isPurchaseUnderway()){
			currentContext.finishActivity();
		}
	}

	@Override
	public ProductDescriptor getActionToFetchPurchaseTicketClientManaged(String provider, String itemId, ItemType itemType, String paymentMethodUrl, Map clientContext)
			throws BillingServiceProviderException {
		Log.d(TAG, "getActionToFetchPurchaseTicketClientManaged( " + provider + ", " + itemId + ", " + itemType + ", " + paymentMethodUrl + ", "
				+ clientContext + " ) called");
		String providerItemId = billingContext.getItemMappingCache().mapSdkItemId(itemId, provider);
		Item item = getItem(itemId, providerItemId, itemType);
		return getInAppItemPurchaseTicketAction(provider, paymentMethodUrl, item.getPriceAmountMicros(), item.getPriceCurrencyCode(),
				getSubscriptionChoiceId(clientContext), providerItemId);
	}


	@Override
	public CompleteItem getCompleteItem(String itemId, ItemType itemType) throws BillingServiceProviderException {
		CompleteItem completeItem = (CompleteItem) billingContext.getCache().getItems(itemType).get(itemId);

		if(completeItem == null) {
			throw new BillingServiceProviderException(new BillingError(ResponseType.ITEM_UNAVAILABLE, "Item " + itemId + " not found!"));
		}
		if(itemAlreadyPurchased(itemType, itemId)) {
			throw new BillingServiceProviderException(new BillingError(ResponseType.ITEM_ALREADY_OWNED, "Item " + itemId + " is already purchased!"));
		}
		return completeItem;
	}

	@Override
	public synchronized PurchaseFlowParams getContext() {
		if(!isPurchaseUnderway()){
			throw new IllegalStateException("Invalid Call! Called getContext() either before calling beingPurchase() or after endPurchase()");
		}
		return currentContext;
	}

	@Override
	public ProductDescriptor getDefaultActionToFetchPurchaseTicket(String itemId, ItemType itemType, String paymentMethodUrl, Map sdkPropertiesMap)
			throws BillingServiceProviderException {
		CompleteItem completeItem = billingContext.getPurchaseFlowService().getCompleteItem(itemId, itemType);

		int quantity = Integer.valueOf(completeItem.getInternalItemId());

		PurchaseDetailsAction action = getInAppItemPurchaseTicketAction(completeItem.getProvider(), paymentMethodUrl, completeItem.getPriceAmountMicros(),
				completeItem.getCurrency(), getSubscriptionChoiceId(sdkPropertiesMap), completeItem.getItem().getId());
		action.quantity = quantity;

		return action;
	}

	@Override
	public int getPurchaseTicketId(ProductDescriptor action) throws BillingServiceProviderException{
		try {
			Log.d(TAG, "Retrieving purchase ticket from server...");
			clientContext.getHttpClient().dispatch(action);

		} catch (ErrorCodeException e) {
			throw billingContext.getErrorMapper().mapError(e);
		}
		Integer ticket = billingContext.getPurchaseFlowService().getContext().getPurchaseTicketId();
		if(ticket == null){
			throw new BillingServiceProviderException(new BillingError(ResponseType.REQUEST_FAILED, "Unable to initiate purchase"));
		}
		return ticket;
	}

	@Override
	public int getPurchaseTicketId(String itemId, ItemType itemType, String paymentMethodUrl, Map clientContext,
				ProductDescriptor ticketDescriptor) throws BillingServiceProviderException {

		Log.d(TAG, "Getting purchase ticket...");
		String internalItemId = getCompleteItem(itemId, itemType).getInternalItemId();
		String subscriptionChoiceId = (String) clientContext.get("subChoiseId");
		if (subscriptionChoiceId != null) {
			billingContext.getPurchaseFlowService().getContext().setSubscriptionChoiceId(Integer.valueOf(subscriptionChoiceId));
		} else {
			billingContext.getPurchaseFlowService().getContext().setInternalItemId(Integer.valueOf(internalItemId));
		}
		return getPurchaseTicketId(ticketDescriptor);
	}
}
