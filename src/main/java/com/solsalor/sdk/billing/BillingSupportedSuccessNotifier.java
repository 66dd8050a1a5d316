/*
 * Thread that logs and then delivers a billing-supported success for one item type; the wrapper's
 * delegate must be an OnQueryBillingSupportedCallback, or the cast in run throws
 * ClassCastException.
 */
package com.solsalor.sdk.billing;

class BillingSupportedSuccessNotifier extends Thread {
	
	final BillingSupportedCallback callbackWrapper;
	final ItemType itemType;
	
	BillingSupportedSuccessNotifier(BillingSupportedCallback callbackWrapper, ItemType itemType) {
		this.callbackWrapper = callbackWrapper;
		this.itemType = itemType;
	}

	@Override
	public void run() {
		callbackWrapper.logMessage("onSuccess(" + itemType + ")");
		((OnQueryBillingSupportedCallback) callbackWrapper.delegate).onSuccess(itemType);
	}
}
