/*
 * Turns purchase outcomes into an activity result. Each callback calls setResult on the stored
 * activity with the code and Intent that a subclass supplies for that outcome. A cancelled
 * purchase uses the success pair, a failed purchase uses the purchase-result pair, and an error
 * uses the error pair.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;

public abstract class ActivityResultCallback implements PurchaseCallback, ActivityConsumer {

	/**
	 * This is set only by onActivity and is null before then, so onActivity must run before any
	 * result callback or setResult will throw a NullPointerException.
	 */
	private Activity activity;

	public abstract int getSuccessCode();

	public abstract Intent getSuccessData();

	public abstract int getErrorCode();

	public abstract Intent getErrorData();
	
	public abstract int getPurchaseResultCode();
	
	public abstract Intent getPurchaseResultData();

	@Override
	public void onPurchaseCancelled() {
		this.activity.setResult(getSuccessCode(), getSuccessData());
	}
	
	@Override
	public void onPurchaseFailed(Purchase purchase) {
		this.activity.setResult(getPurchaseResultCode(), getPurchaseResultData());
	}

	@Override
	public void onError(BillingError error) {
		this.activity.setResult(getErrorCode(), getErrorData());
	}

	@Override
	public void onActivity(Activity activity) {
		this.activity = activity;
	}

}
