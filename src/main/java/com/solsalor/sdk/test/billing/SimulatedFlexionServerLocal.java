/*
 * Runs a billing server entirely in-process for tests. The constructor loads test configuration
 * from the context, logs it, and builds three things from it: a simulated database of items and
 * purchases, a set of configured responses, and a signature service from the configured private
 * key. Each query method and the purchase flow first block the calling thread for a fixed delay.
 * They then pass the request, the matching configured responses and the database tables to
 * SimulatedFlexionServerLogic, which reports the outcome through the callback. The simulate and
 * pending-transition methods change the same purchases table that later getPurchases and
 * consumePurchase calls read.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.List;

/**
 * Simulates a Flexion server that provides the information to alter the regular billing operations.
 * 
 */
class SimulatedFlexionServerLocal implements IFlexionBillingServer {
	
	/**
	 * Delay in milliseconds, slept on the caller's thread. It applies only to the query methods
	 * and launchPurchaseFlow; the simulate methods complete without waiting.
	 */
	private static final long RESPONSE_DELAY = 500L;

	/**
	 * Used to build every purchase this server creates, both new ones and pending purchases
	 * promoted to purchased.
	 */
	private SignatureService signatureService;
	
	private final SimulatedDatabase simulatedDatabase;	
	private final SimulatedResponses simulatedResponses;	
	
	public SimulatedFlexionServerLocal(Context context) {
		BillingTestData billingTestData = BillingTestData.newInstance(context);
		
		log("*************************************************");
		log("*********** XML CONFIG START ******************");
		log(billingTestData != null ? billingTestData.toString() : "{empty}");
		log("*********** XML CONFIG END ********************");
		log("*************************************************");
		
		// The database and the response set are built from the same loaded configuration object.
		simulatedDatabase = new SimulatedDatabase(context, billingTestData);
		simulatedResponses = new SimulatedResponses(billingTestData);
		signatureService = new SignatureService(billingTestData.getPrivateKey());
	}
	
	public SimulatedDatabase getDatabase() {
		return simulatedDatabase;
	}
	
	public SimulatedResponses getResponses() {
		return simulatedResponses;
	}

	private static void simulateNetworkDelay() {
		try {
			Thread.sleep(RESPONSE_DELAY);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so code further up the stack can still see it; the delay
			// is cut short but the operation still runs.
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public void isBillingSupported(ItemType itemType, 
			OnQueryBillingSupportedCallback callback)
			throws BillingException {
		log("isBillingSupported(" + itemType + ", " + callback + ")");
		simulateNetworkDelay();
		// The outcome depends only on the configured response for the item type, and the callback
		// runs synchronously on the thread that called this method.
		SimulatedFlexionServerLogic.simulateIsBillingSupported(itemType, simulatedResponses.onQueryBillingSupportedResponses, callback);
	}

	@Override
	public void getPurchases(ItemType itemType, List<String> itemIds, 
			OnQueryGetPurchasesFinishedCallback callback)
			throws BillingException {
		log("getPurchases(" + itemType + ", " + itemIds + ", " + callback + ")");
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateGetPurchases(itemType, 
				itemIds, 
				simulatedResponses.onQueryPurchasedFinishedResponses, 
				simulatedResponses.onQueryBillingSupportedResponses, 
				simulatedDatabase.PURCHASES, 
				callback); 
	}

	@Override
	public void getItemDetails(ItemType itemType, List<String> itemIds,
			OnQueryItemDetailsFinishedCallback callback)
			throws BillingException {
		log("getItemDetails(" + itemType + ", " + itemIds + ", " + callback + ")");
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateGetItemDetails(itemType, itemIds, 
				simulatedResponses.onQueryItemDetailsFinishedResponses, 
				simulatedResponses.onQueryBillingSupportedResponses, 
				simulatedDatabase.ITEMS, callback);
	}

	@Override
	public void consumePurchase(String purchaseToken, 
			OnConsumeFinishedCallback callback)
			throws BillingException {
		log("consumePurchase(" + purchaseToken + ", " + callback + ")");
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateConsumePurchase(purchaseToken, 
				simulatedResponses.onConsumeFinishedResponses, 
				simulatedDatabase.PURCHASES, 
				callback);
	}

	@Override
	public void launchPurchaseFlow(Activity activity, 
			String itemId, 
			ItemType itemType, 
			String developerPayload,
			OnPurchaseFinishedCallback callback) 
			throws BillingException {
		// The delay comes before the lookup, so requests for unknown items also wait.
		simulateNetworkDelay();
		// Looks the item up by type and id in the database; null means it is not configured.
		Item item = SimulatedFlexionServerLogic.getItem(itemId, itemType, simulatedDatabase.ITEMS);
		if (item != null) {
			log("launchPurchaseFlow(" + Utils.className(activity)
					+ ", " + itemId
					+ ", " + itemType
					+ ", " + developerPayload
					+ ", " + callback + ")");
			SimulatedFlexionServerLogic.launchPurchaseFlow(this, activity, item, developerPayload, callback);
		} else {
			// An unknown item is reported through the callback's onError as ITEM_UNAVAILABLE
			// rather than thrown; this branch is not logged.
			SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, 
					"Item NOT FOUND {ItemId: " + itemId + ", itemType: " + itemType + "}", 
					callback);
		}
	}

	@Override
	public void dispose() {
	}
	
	@Override
	public void simulateSuccessfulPurchase(Item item, String developerPayload, 
			OnPurchaseFinishedCallback callback) {
		log("simulateSuccessfulPurchase(" + item + ", " + developerPayload + ", " + callback + ")");
		// No delay is applied here, unlike the query methods.
		SimulatedFlexionServerLogic.simulateSuccessfulPurchase(item, 
				developerPayload, 
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.PURCHASES, 
				callback, 
				signatureService);
	}
	
	@Override
	public void simulatePendingPurchase(Item item, String developerPayload, 
			OnPurchaseFinishedCallback callback) {
		log("simulatePendingPurchase(" + item + ", " + developerPayload + ", " + callback + ")");
		SimulatedFlexionServerLogic.simulatePendingPurchase(item, 
				developerPayload, 
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.PURCHASES, 
				callback, 
				signatureService);
	}
	
	@Override
	public void simulateBillingError(BillingError.ResponseType error, String errorMessage, 
			OnPurchaseFinishedCallback callback) {
		log("simulateBillingError(" + error + ", " + errorMessage + ", " + callback + ")");
		SimulatedFlexionServerLogic.simulateBillingError(error, errorMessage, callback);
	}
	
	private static void log(String message) {
		FSdkTestLog.debug("Simulated Server (Local): " + message);
	}

	@Override
	public boolean hasPendingPurchase(Item item) {
		// Looks up the single stored purchase for this item's type and id.
		Purchase existingPurchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		// True only for an existing PENDING purchase; a PURCHASED purchase or no purchase gives
		// false.
		return (existingPurchase != null && existingPurchase.getState() == PurchaseState.PENDING);
	}

	@Override
	public void pendingPurchaseToPurchased(Item item) {
		Purchase existingPurchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		if (existingPurchase != null 
				&& existingPurchase.getState() == PurchaseState.PENDING) {
			
			// Rebuilds the purchase with the same type, order id, item id, time, payload and
			// token, but in the PURCHASED state and built with this server's signature service.
			Purchase purchasedVersion = new SimulatedPurchase(
					existingPurchase.getItemType(),
					existingPurchase.getOrderId(),
					existingPurchase.getItemId(),
					existingPurchase.getPurchaseTime(),
					PurchaseState.PURCHASED,
					existingPurchase.getDeveloperPayload(),
					existingPurchase.getToken(),
					signatureService);
			// The old entry is removed by token before the replacement, which carries the same
			// token, is added.
			simulatedDatabase.PURCHASES.remove(existingPurchase.getToken());
			simulatedDatabase.PURCHASES.add(purchasedVersion);
		}
	}

	@Override
	public void pendingPurchaseToCanceled(Item item) {
		Purchase existingPurchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		if (existingPurchase != null 
				&& existingPurchase.getState() == PurchaseState.PENDING) {
			// Canceling drops the pending purchase entirely, so hasPendingPurchase then returns
			// false and a new purchase of the item is no longer refused.
			simulatedDatabase.PURCHASES.remove(existingPurchase.getToken());
		}
	}
	
	public SignatureService getSignatureService() {
		return signatureService;
	}
	
}
