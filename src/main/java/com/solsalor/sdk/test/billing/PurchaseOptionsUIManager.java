package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.app.Dialog;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;

/**
 * Shows the purchase options dialog for one purchase flow and runs the option the tester picks;
 * closing the dialog cancels the purchase.
 */
class PurchaseOptionsUIManager {

	private final Activity activity;
	private final IFlexionBillingServer server;
	private final Item item;
	private final String payload;
	private final OnPurchaseFinishedCallback callback;
	private Dialog dialog;

	PurchaseOptionsUIManager(Activity activity, IFlexionBillingServer server, Item item, String payload,
			OnPurchaseFinishedCallback callback) {
		this.activity = activity;
		this.server = server;
		this.item = item;
		this.payload = payload;
		this.callback = callback;
	}

	/** Asks the server on the calling thread (it may wait for the remote app), then shows the dialog on the UI thread. */
	void triggerPurchase() {
		final boolean isPending = server.hasPendingPurchase(item);
		activity.runOnUiThread(() -> {
			dialog = new Dialog(activity);
			dialog.setContentView(new PurchaseOptionsView(activity, item, this, isPending));
			dialog.setOnCancelListener(d -> callback.onUserCanceled());
			dialog.show();
		});
	}

	void simulatePurchaseClick(String option) {
		dialog.dismiss();
		PurchaseOptions.PurchaseOption picked = PurchaseOptions.INSTANCE.getOptions().get(option);
		if (picked == null) {
			picked = PurchaseOptions.INSTANCE.getPendingOptions().get(option);
		}
		picked.run(server, item, payload, callback);
	}
}
