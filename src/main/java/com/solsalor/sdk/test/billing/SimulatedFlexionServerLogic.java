/*
 * Carries out each simulated billing operation with static helpers that hold no state; all data
 * comes from the response sets and test tables passed in. Every outcome reaches the caller through
 * the callback and is never thrown. The purchase and item queries run three steps in order. First,
 * a configured error for the operation is reported and ends the call. Next, the configured
 * billing-supported response for the item type is checked the same way. Last, the data is read,
 * filtered by the requested ids, and returned with onSuccess. Purchase completion refuses items
 * that already have a purchased or pending purchase; otherwise it stores a new purchase and hands
 * a clone to the callback.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingErrorImpl;
import com.solsalor.sdk.billing.FlexionBillingCallback;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base logic for the process of a simulated flow.
 * 
 *
 */
class SimulatedFlexionServerLogic {
	
	public static void simulateIsBillingSupported(ItemType itemType, 
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses, 
			OnQueryBillingSupportedCallback queryBillingSupportedCallback) {
		// pick the response from the XML config
		OutputResponse isBillingSupportedResponse = isBillingSupportedResponses.getResponse(itemType);
		log("simulateIsBillingSupported(): USER DEFINED RESPONSE IN XML: " + isBillingSupportedResponse);
		// A null response counts as no override, so with no configured entry for the type the call
		// succeeds.
		if (!throwBillingErrorIfApplicable(isBillingSupportedResponse, queryBillingSupportedCallback)) {
			queryBillingSupportedCallback.onSuccess(itemType);
		}
	}

	public static void launchPurchaseFlow(IFlexionBillingServer callbackServer,
			Activity activity, 
			Item item, 
			String developerPayload,
			OnPurchaseFinishedCallback onPurchaseFinishedCallback) {
		// Builds the purchase options UI for the activity and starts it, passing along the server
		// so the flow can report back to it.
		new PurchaseOptionsUIManager(activity, callbackServer, item, developerPayload, onPurchaseFinishedCallback).triggerPurchase();
	}
	
	public static Item getItem(String itemId,
			ItemType itemType, IData.IItemsTestData allItems) {
		return allItems.get(itemType, itemId);
	}

	public static void simulateSuccessfulPurchase(Item item, 
			String developerPayload,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses, 
			IData.IPurchasesTestData allPurchases, 
			OnPurchaseFinishedCallback callback,
			SignatureService signatureService) {
		simulatePurchaseCompletion(PurchaseState.PURCHASED, 
				item, developerPayload, isBillingSupportedResponses, allPurchases, callback, signatureService);
	}
	
	public static void simulatePendingPurchase(Item item, 
			String developerPayload,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses, 
			IData.IPurchasesTestData allPurchases, 
			OnPurchaseFinishedCallback callback,
			SignatureService signatureService) {
		simulatePurchaseCompletion(PurchaseState.PENDING, 
				item, developerPayload, isBillingSupportedResponses, allPurchases, callback, signatureService);
	}
	
	private static void simulatePurchaseCompletion(PurchaseState purchaseCompletionState,
			Item item, String developerPayload,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses, 
			IData.IPurchasesTestData allPurchases, 
			OnPurchaseFinishedCallback callback,
			SignatureService signatureService) {
		// Only the billing-supported response for the item type is consulted here; no
		// purchase-specific configured response exists.
		if (!throwItemNotSupportedErrorIfApplicable(item.getType(), isBillingSupportedResponses, callback)) {
			Purchase existingPurchase = allPurchases.get(item.getType(), item.getId());
			// An existing purchase in any other state, or none at all, falls through to create a
			// new purchase.
			if (existingPurchase != null
					&& (PurchaseState.PURCHASED == existingPurchase.getState()
					|| PurchaseState.PENDING == existingPurchase.getState())) {
				// A pending purchase gives ITEM_UNAVAILABLE and a completed one gives
				// ITEM_ALREADY_OWNED, and in both cases nothing is stored.
				if (PurchaseState.PENDING == existingPurchase.getState()) {
					simulateBillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, 
							"Item " + item.getId() + " is not available due to pending purchase", callback);
				} else {
					simulateBillingError(BillingError.ResponseType.ITEM_ALREADY_OWNED, 
							"Item " + item.getId() + " is already owned", callback);
				}
			} else {
				// The requested state is passed through, so pending and successful purchases share
				// the same creation path.
				SimulatedPurchase simulatedPurchase = createValidPurchase(item, developerPayload, purchaseCompletionState, signatureService);
				// Stored before the callback runs, so a query made from inside the callback
				// already finds the purchase.
				allPurchases.add(simulatedPurchase);
				
				// the callback gets a copy, not the stored instance
				Purchase purchaseClone = simulatedPurchase.clone();
				if (purchaseCompletionState == PurchaseState.PENDING) {
					callback.onPending(purchaseClone);
				} else {
					callback.onSuccess(purchaseClone);
				}
			}
		}
	}
	
	public static void simulateBillingError(BillingError.ResponseType error, String errorMessage, 
			FlexionBillingCallback callback) {
		// Wraps the response type and message into a billing error and delivers it through
		// onError.
		callback.onError(new BillingErrorImpl(error, errorMessage));
	}
	
	public static void simulateConsumePurchase(String purchaseToken, 
			IResponses.IOnConsumePurchaseResponses onConsumeResponses,
			IData.IPurchasesTestData allPurchases,
			OnConsumeFinishedCallback callback) {
		// The configured consume response is looked up by purchase token, so an error can be
		// forced for a single token.
		OutputResponse consumeResponse = onConsumeResponses.getResponse(purchaseToken);
		log("simulateConsumePurchase(): USER DEFINED RESPONSE IN XML: " + consumeResponse);
		if (!throwBillingErrorIfApplicable(consumeResponse, callback)) {
			// Looked up by token alone, across all item types.
			Purchase purchaseToConsume = allPurchases.get(purchaseToken);
			if (purchaseToConsume != null) {
				allPurchases.consume(purchaseToConsume);
				callback.onSuccess();
			} else {
				// An unknown token is reported as ITEM_NOT_OWNED.
				simulateBillingError(BillingError.ResponseType.ITEM_NOT_OWNED, 
						"Purchase " + purchaseToken + " cannot be consumed because the item is not owned", 
						callback);
			}
		}
	}

	public static void simulateGetPurchases(ItemType itemType,
			List<String> itemIds,
			IResponses.IOnQueryItemFilterResponses getPurchasesResponses,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses,
			IData.IPurchasesTestData allPurchases, 
			OnQueryGetPurchasesFinishedCallback callback) {
		// The filter, made of the type and requested ids, is both the key for the configured
		// response and the input to the data filter below.
		OnQueryItemFilter onQueryItemFilter = new OnQueryItemFilter(itemType, itemIds);
		OutputResponse getPurchasesResponse = getPurchasesResponses.getResponse(onQueryItemFilter);
		log("simulateGetPurchases(): USER DEFINED RESPONSE IN XML: " + getPurchasesResponse);
		// The operation's own error takes precedence. If both it and the billing-supported
		// response are errors, only the first reaches onError.
		if (!throwBillingErrorIfApplicable(getPurchasesResponse, callback)) {
			if (!throwItemNotSupportedErrorIfApplicable(itemType, isBillingSupportedResponses, callback)) {
				
				log("All purchases: " + allPurchases);
				log("Using filter with itemids: " + itemIds);
				Map<String, Purchase> filteredPurchases = getFilteredPurchases(allPurchases, onQueryItemFilter);
				
				// Safe to mutate because filter always returns a new map, so stored purchases are
				// untouched.
				removePendingPurchases(filteredPurchases);
		
				log("Filtered purchases: " + (filteredPurchases != null ? filteredPurchases.values() : null));
				
				// The map is keyed by item id, and pending purchases have been removed from it.
				callback.onSuccess(itemType, filteredPurchases);
			}
		}
	}
	
	private static void removePendingPurchases(Map<String, Purchase> purchases) {
		// only return non pending purchases
		Iterator<Map.Entry<String, Purchase>> purchasesIterator = purchases.entrySet().iterator();
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// entry set.
		while (purchasesIterator.hasNext()) {
			Map.Entry<String, Purchase> tuple = purchasesIterator.next();
			Purchase item = tuple.getValue();
			if (item.getState() == PurchaseState.PENDING) {
				purchasesIterator.remove();
			}
		}
	}
	
	public static void simulateGetItemDetails(ItemType itemType, List<String> itemIds, 
			IResponses.IOnQueryItemFilterResponses getItemsResponses,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses,
			IData.IItemsTestData allItems, 
			OnQueryItemDetailsFinishedCallback callback) {
		OnQueryItemFilter onQueryItemFilter = new OnQueryItemFilter(itemType, itemIds);
		OutputResponse getItemsResponse = getItemsResponses.getResponse(onQueryItemFilter);
		log("simulateGetItemDetails(): USER DEFINED RESPONSE IN XML: " + getItemsResponse);
		if (!throwBillingErrorIfApplicable(getItemsResponse, callback)) {
			if (!throwItemNotSupportedErrorIfApplicable(itemType, isBillingSupportedResponses, callback)) {
				
				log("All items: " + allItems);
				log("Using filter with itemids: " + itemIds);
				Map<String, Item> filteredItems = getFilteredItems(allItems, onQueryItemFilter);
		
				log("Filtered items: " + (filteredItems != null ? filteredItems.values() : null));
				
				// Item details are returned without any state-based removal, unlike purchases.
				callback.onSuccess(itemType, filteredItems);
			}
		}
	}
	
	public static Item getItem(IData.IItemsTestData allItems, ItemType type, String itemId) {
		return allItems.get(type, itemId);
	}

	private static Map<String, Item> getFilteredItems(IData.IItemsTestData allItems, 
			OnQueryItemFilter onQueryItemFilter) {
		// getAll may return null for a type with no data; filter turns that into an empty map.
		Map<String, Item> allItemsOfType = allItems.getAll(onQueryItemFilter.type);
		return filter(allItemsOfType, onQueryItemFilter.itemIds);
	}
	
	private static Map<String, Purchase> getFilteredPurchases(IData.IPurchasesTestData allPurchases, 
			OnQueryItemFilter onQueryItemFilter) {
		Map<String, Purchase> existingPurchases = allPurchases.getAll(onQueryItemFilter.type);
		return filter(existingPurchases, onQueryItemFilter.itemIds);
	}
	
	/**
	 * Always returns a new map. A null source gives an empty map, and a null or empty id set
	 * copies everything. Otherwise only ids present in the source are kept: with data {a, b, c}
	 * and ids {a, z}, the result is {a}.
	 */
	private static <T> Map<String, T> filter(Map<String, T> originalData, Set<String> filteredItemIds) {
		Map<String, T> filteredData = new HashMap<String, T>();
		if (originalData != null) {
			if (filteredItemIds != null && filteredItemIds.size() > 0) {
				for (String id: filteredItemIds) {
					T item = originalData.get(id);
					if (item != null) {
						filteredData.put(id, item);
					}
				}
			} else {
				filteredData.putAll(originalData); // return all items
			}
		}
		return filteredData;
	}
	
	private static SimulatedPurchase createValidPurchase(Item item, 
			String developerPayload, 
			PurchaseState purchaseState, 
			SignatureService signatureService) {
		return SimulatedPurchase.create(item, developerPayload, purchaseState, signatureService);
	}
	
	/**
	 * Returns true after reporting the configured error for the item type, telling callers to
	 * stop. Unlike throwBillingErrorIfApplicable, it does not check the response for null before
	 * calling isOk.
	 */
	private static boolean throwItemNotSupportedErrorIfApplicable(
			ItemType itemType,
			IResponses.IIsBillingSupportedResponses isBillingSupportedResponses, 
			FlexionBillingCallback callback) {
		boolean hasError = false;
		OutputResponse isBillingSupportedResponse = isBillingSupportedResponses.getResponse(itemType);
		if (!isBillingSupportedResponse.isOk()) {
			callback.onError(isBillingSupportedResponse.getBillingError());
			hasError = true;
		}
		return hasError;
	}

	/**
	 * A null response means nothing is configured, so it is treated as success and false is
	 * returned.
	 */
	private static boolean throwBillingErrorIfApplicable(OutputResponse response, 
			FlexionBillingCallback callback) {
		boolean hasError = false;
		if (response != null && !response.isOk()) {
			callback.onError(response.getBillingError());
			hasError = true;
		}
		return hasError;
	}

	private static void log(String message) {
		FSdkTestLog.debug("SimulatedFlexionServerLogic: " + message);
	}
	
}
