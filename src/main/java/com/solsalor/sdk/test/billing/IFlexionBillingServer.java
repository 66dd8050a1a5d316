package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingServiceAsync;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;

/**
 * A simulated billing server: the game's billing calls plus the outcomes the tester picks in the
 * purchase options dialog.
 */
interface IFlexionBillingServer extends FlexionBillingServiceAsync {

	void simulateSuccessfulPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback);

	void simulatePendingPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback);

	void simulateBillingError(BillingError.ResponseType error, String errorMessage, OnPurchaseFinishedCallback callback);

	boolean hasPendingPurchase(Item item);

	void pendingPurchaseToPurchased(Item item);

	void pendingPurchaseToCanceled(Item item);
}
