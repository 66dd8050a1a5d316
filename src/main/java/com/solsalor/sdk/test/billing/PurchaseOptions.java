package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The outcomes a tester can pick in the purchase options dialog, by label. For an item with a
 * pending purchase the dialog offers to complete or cancel it instead; the purchase flow then ends
 * as cancelled by the user, and the game sees the change through getPurchases.
 */
enum PurchaseOptions {
	INSTANCE;

	interface PurchaseOption {
		void run(IFlexionBillingServer server, Item item, String payload, OnPurchaseFinishedCallback callback);
	}

	private final Map<String, PurchaseOption> options = new LinkedHashMap<String, PurchaseOption>();
	private final Map<String, PurchaseOption> pendingOptions = new LinkedHashMap<String, PurchaseOption>();

	PurchaseOptions() {
		options.put("Successful purchase", IFlexionBillingServer::simulateSuccessfulPurchase);
		options.put("Pending purchase", IFlexionBillingServer::simulatePendingPurchase);
		options.put("Cancelled by the user", (server, item, payload, callback) -> callback.onUserCanceled());
		for (final BillingError.ResponseType error : BillingError.ResponseType.values()) {
			options.put("Error: " + error, (server, item, payload, callback) -> server.simulateBillingError(error,
					"Simulated error " + error, callback));
		}
		pendingOptions.put("Pending purchase turns purchased", (server, item, payload, callback) -> {
			server.pendingPurchaseToPurchased(item);
			callback.onUserCanceled();
		});
		pendingOptions.put("Pending purchase is cancelled", (server, item, payload, callback) -> {
			server.pendingPurchaseToCanceled(item);
			callback.onUserCanceled();
		});
	}

	Map<String, PurchaseOption> getOptions() {
		return options;
	}

	Map<String, PurchaseOption> getPendingOptions() {
		return pendingOptions;
	}
}
