/*
 * Holds what is needed to look up one ticket's purchase (billing context, ticket, item type and
 * ticket id) along with the listener for the result. Its onCancel starts a PurchaseStatusPollTask
 * on a new thread, and that task reads these fields.
 */
package com.solsalor.sdk.billing.operator.common.sms;

import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseCancelListener;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.spi.billing.shared.domain.ItemType;

/**
 * Polls the server for the purchase of a ticket on a background thread.
 * 
 */
public class PurchaseStatusPoller implements PurchaseCancelListener{

	private static final long POLL_INTERVAL_MILLIS = 5000;

	private static final long maxPollAttempts = 9;

	final IBillingContext billingContext;

	final PurchaseFlowListener callback;
	
	final int purchaseTicketId;

	final String ticket;
	
	final ItemType itemType;
	
	public PurchaseStatusPoller(IBillingContext billingContext, PurchaseFlowListener callback,
			int purchaseTicketId, String ticket, ItemType itemType) {
		this.billingContext = billingContext;
		this.callback = callback;
		this.purchaseTicketId = purchaseTicketId;
		this.ticket = ticket;
		this.itemType = itemType;
	}

	@Override
	public void onCancel() {
		// Each call starts another thread and another full polling run, and the caller returns at
		// once.
		new Thread(new PurchaseStatusPollTask(this)).start();
	}

	
	
}
