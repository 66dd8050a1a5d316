/*
 * Drives one store purchase UI inside a host Activity and turns its result into PurchaseCallback
 * calls. The host calls attachActivity first. onStart then checks that the client and billing
 * contexts are live, registers the activity with the purchase flow service and launches the store
 * flow with the intent's PURCHASE_FLOW_PARAMS extra. onActivityResult accepts only results whose
 * request code equals the store service's API version. Accepted results go to a new thread, where
 * onActivityResultAsync parses the purchase and reports it to the callback. The other lifecycle
 * hooks do nothing here.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.storeservice.BillingStoreService;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.common.client.UserCancelledException;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

public class PurchaseFlowActivity implements ActivityCallbacks {

	/**
	 * A {@link BillingStoreService} instance. Needed in order to parse the
	 * response from the store application
	 */
	protected final BillingStoreService storeService;

	/**
	 * The current running Activity.
	 */
	protected Activity activity;

	/**
	 * An {@link IBillingContext} instance
	 */
	protected final IBillingContext billingContext;

	/**
	 * Stores the collaborators only; attachActivity must run before onStart, which dereferences
	 * the activity.
	 */
	public PurchaseFlowActivity(BillingStoreService storeService, IBillingContext billingContext) {
		this.storeService = storeService;
		this.billingContext = billingContext;
	}

	@Override
	public void onStart() {
		// Without an initialized client context or a live billing context, the host activity is
		// finished at once and no store flow is launched.
		if (!ClientContextImpl.isInitialized() || !BillingContext.isAlive()) {
			Log.d(this.getClass().getSimpleName(),
					"onCreate() with NO SDKContext or Billing Context ... calling finish()");
			this.activity.finish();
			return;
		}

		billingContext.getPurchaseFlowService().getContext().setActivity(this.activity);

		// Null if the intent lacks this extra; it is passed to the store service unchanged.
		Parcelable purchaseFlowParams = this.activity.getIntent().getParcelableExtra("PURCHASE_FLOW_PARAMS");

		// Any launch exception is logged and finishes the host; no callback is invoked on this
		// path.
		try {
			storeService.launchPurchaseFlow(this.activity, purchaseFlowParams);
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), "Could not start store purchase flow UI", e);
			this.activity.finish();
		}

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store service's API version serves as the request code, so results carrying any
		// other code are ignored.
		if (requestCode != storeService.getApiVersion()) {
			Log.d(this.getClass().getSimpleName(), "requestCode != serviceProvider.getRequestCode()");
			return;
		}

		// do not do any work on the main thread.
		Thread t = new Thread(new ActivityResultRunnable(this, resultCode, data));
		t.start();
	}

	protected void onActivityResultAsync(int resultCode, Intent data) {
		Log.d(this.getClass().getSimpleName(), "onActivityResultAsync called");

		PurchaseCallback callback;
		try {
			// If getCallback throws IllegalStateException, the result is dropped and the purchase
			// ticket is left uncancelled.
			callback = billingContext.getPurchaseFlowService().getContext().getCallback();
		} catch (IllegalStateException e) {
			Log.w(this.getClass().getSimpleName(), "will not call PurchaseFlowCallback due to " + e.getMessage());
			return;
		}

		// a cancelled result is reported as a user cancellation
		if (resultCode == Activity.RESULT_CANCELED) {
			Log.d(this.getClass().getSimpleName(), "About to call callback.onUserCancelled() called");

			// The purchase ticket is cancelled before the callback runs, here and in every catch
			// branch below.
			billingContext.getPurchaseFlowService().cancelPurchaseTicket();
			callback.onPurchaseCancelled();
		} else {
			Log.d(this.getClass().getSimpleName(), "resultCode == " + resultCode);

			try {
				Purchase purchase = storeService.parsePurchase(resultCode, data);
				// A null parse result is only logged; no callback fires and the ticket stays open.
				if (purchase == null) {
					Log.d(this.getClass().getSimpleName(), "purchase == null");
				} else {
					if (purchase.getState() == PurchaseState.PENDING) {
						Log.d(this.getClass().getSimpleName(), "About to call callback.onPending() called");
						callback.onPurchaseSucceeded(purchase);
					} else {
						Log.d(this.getClass().getSimpleName(), "About to call callback.onSuccess() called");
						callback.onPurchaseFailed(purchase);
					}
				}

			} catch (UserCancelledException e) {

				Log.d(this.getClass().getSimpleName(), "About to call callback.onUserCancelled() called");
				billingContext.getPurchaseFlowService().cancelPurchaseTicket();
				callback.onPurchaseCancelled();

			} catch (BillingServiceProviderException e) {
				// A provider exception passes its own BillingError on, while any other exception
				// becomes a generic ERROR with a fixed message.
				Log.d(this.getClass().getSimpleName(), "Failed to process purchase!", e);
				billingContext.getPurchaseFlowService().cancelPurchaseTicket();
				callback.onError(e.getBillingError());
			} catch (Exception e) {
				Log.d(this.getClass().getSimpleName(), "Failed to process purchase!", e);
				billingContext.getPurchaseFlowService().cancelPurchaseTicket();
				callback.onError(new BillingError(BillingError.ResponseType.ERROR, "Failed to process purchase!"));
			}
		}
	}
}
