/*
 * Turns the asynchronous billing-supported callback into the answer of a blocking call: success
 * gives true, and only a BILLING_UNAVAILABLE error gives false.
 */
package com.solsalor.sdk.billing;

class BillingSupportedCallbackWrapper extends BlockingCallback implements OnQueryBillingSupportedCallback {

    final SyncBillingService owner;

    BillingSupportedCallbackWrapper(SyncBillingService owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onSuccess(ItemType itemType) {
        super.setResult(true);
    }

    @Override
    public void onError(BillingError error) {
        // Unavailable billing is treated as an answer rather than a failure; every other error
        // goes to the base class's error handling.
        if (error.getResponseType() == BillingError.ResponseType.BILLING_UNAVAILABLE) {
            super.setResult(false);
        } else {
            super.onError(error);
        }
    }
}
