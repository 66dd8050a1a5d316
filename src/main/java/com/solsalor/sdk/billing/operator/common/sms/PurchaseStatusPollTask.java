/*
 * Background job that repeatedly asks the server, through the poller's billing context cache, for
 * the purchase of the poller's ticket. It then reports the outcome to the poller's callback:
 * success with the purchase, cancel if none appeared, or failure when interrupted.
 */
package com.solsalor.sdk.billing.operator.common.sms;

import android.util.Log;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;

class PurchaseStatusPollTask implements Runnable {

	final PurchaseStatusPoller poller;


	PurchaseStatusPollTask(PurchaseStatusPoller poller) {
		this.poller = poller;
	}

	@Override
	public void run() {
		Purchase purchase = null;
		// Counting from zero, the loop stops at the first non-null purchase or after the ninth
		// check, so a purchase that never appears costs about 45 seconds of waiting.
		long attempts = 0;
		do {
			try {
				// wait 5 seconds before each check, at most 9 checks
				Thread.sleep(5000L);
				attempts ++;
				purchase = poller.billingContext.getCache().getPurchaseForTicketFromServer(poller.ticket, poller.itemType, poller.purchaseTicketId);
			} catch (InterruptedException e) {
				Log.e(getClass().getSimpleName(), "failed to check purchase status", e);
				poller.callback.onFailure(
						new BillingError(BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL, "failed to check purchase status with server"),
						PurchaseResultCode.INTERNAL_ERROR);
				return;
			}
		} while(purchase == null && attempts < 9L);
		
		if (purchase != null) {
			poller.callback.onSuccess(purchase);
		} else {
			// no purchase found after all attempts
			poller.callback.onCancel();
		}
		
	}
}
