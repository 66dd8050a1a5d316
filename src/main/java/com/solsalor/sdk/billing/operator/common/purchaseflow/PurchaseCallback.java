/*
 * Adapts purchase results from a PurchaseFlowListener into flow lifecycle events. Start, success
 * and cancel each post their matching event, and failure also passes on the billing error and
 * result code.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;

class PurchaseCallback implements PurchaseFlowListener {

    final PurchaseHandler owner;

    final FlowListener callback;

    PurchaseCallback(PurchaseHandler owner, FlowListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // The event is passed again as the first extra argument, the same pattern every method
        // here follows.
        callback.onLifecycleEvent(FlowEvent.PURCHASE_PENDING, FlowEvent.PURCHASE_PENDING);
    }

    @Override
    public void onFailure(BillingError error, PurchaseResultCode resultCode) {
        // Error and result code follow the repeated event, in the same order
        // SmsPurchaseStep.reportFailure uses.
        callback.onLifecycleEvent(FlowEvent.PURCHASE_ERROR, FlowEvent.PURCHASE_ERROR, error, resultCode);
    }

    @Override
    public void onSuccess(Purchase purchase) {
        callback.onLifecycleEvent(FlowEvent.PURCHASE_SUCCESS, FlowEvent.PURCHASE_SUCCESS);
    }

    @Override
    public void onCancel() {
        callback.onLifecycleEvent(FlowEvent.PURCHASE_CANCELED, FlowEvent.PURCHASE_CANCELED);
    }

}
