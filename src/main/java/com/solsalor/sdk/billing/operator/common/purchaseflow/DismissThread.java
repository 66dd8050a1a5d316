/*
 * Waits for the delay that the owning confirmation step gives for the triggering event, then sends
 * DISMISS_PURCHASE_CONFIRMATION to the listener with the original arguments.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.flow.FlowListener;

class DismissThread extends Thread {
	
	final FlowListener  listener;
	final PurchaseConfirmationStep  owner;
	final Object[]  args;
	
	DismissThread(PurchaseConfirmationStep aOwner, Object[] aArg, FlowListener aListener) {
		super();
		owner = aOwner;
		args = aArg;
		listener = aListener;
	}
	
	@Override
	public void run() {
		try {
			FlowEvent evt = FlowEvent.NO_CONNECTION;
			// With no arguments, the delay is the one for NO_CONNECTION.
			if (args != null && args.length > 0) evt = (FlowEvent)args[0];
			long delay = owner.delayFor(evt);
			sleep(delay);
		}
		catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		// An interrupted sleep also reaches this call, so an interrupt only makes the dismissal
		// come earlier.
		listener.onLifecycleEvent(FlowEvent.DISMISS_PURCHASE_CONFIRMATION, args);
	}
}
