/*
 * Forwards the outcome of an activity-based third-party purchase flow to the app's
 * PurchaseCallback. Each result is converted to a Purchase using the item type held in the shared
 * BillingContext, and a failed conversion reaches the listener as onError. The error and
 * user-cancel paths also cancel the purchase ticket through the activity's purchaseFlowService. On
 * cancel, the saved purchase is cleared first.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ClientManagedPurchaseFlowCallback;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

class PurchaseFlowCallback implements ClientManagedPurchaseFlowCallback {

    /**
     * Used only to reach its purchaseFlowService when cancelling the ticket.
     */
    final ApiPurchaseFlowActivity activity;

    private final PurchaseConverter purchaseMapper;
    private final PurchaseRepository purchaseRecorder;
    private final PurchaseCallback listener;
    private final IBillingContext billingContext;

    PurchaseFlowCallback(ApiPurchaseFlowActivity activity,
                         PurchaseCallback listener,
                         PurchaseConverter purchaseConverter,
                         PurchaseRepository purchaseRecorder) {

        this.activity = activity;
        this.listener = listener;
        this.purchaseMapper = purchaseConverter;
        this.purchaseRecorder = purchaseRecorder;
        this.billingContext = BillingContext.getInstance();
    }

    @Override
    public void onError(BillingError sdkOrder) {
        // The ticket is cancelled before the listener hears of the error.
        activity.purchaseFlowService.cancelPurchaseTicket();
        listener.onError(sdkOrder);
    }

    @Override
    public void onPending(PurchaseResponse response) {
        try {
            ItemType itemType = billingContext.getPurchaseFlowService().getContext().getItemType();
            // A pending result is converted without applyStoredPayload(), unlike the success path.
            final Purchase purchase = purchaseMapper.convertPurchase(response, itemType);
            listener.onPurchaseSucceeded(purchase);
        } catch (BillingServiceProviderException ex) {
            listener.onError(ex.getBillingError());
        }
    }

    @Override
    public void onSuccess(PurchaseResponse response) {
        try {
            ItemType itemType = billingContext.getPurchaseFlowService().getContext().getItemType();

            Purchase purchase = purchaseMapper.convertPurchase(response, itemType);
            // Applies the payload stored in purchaseRecorder for the current purchase before the
            // listener is called.
            purchase = purchaseRecorder.applyStoredPayload(purchase);

            listener.onPurchaseFailed(purchase);
        } catch (BillingServiceProviderException ex) {
            listener.onError(ex.getBillingError());
        }
    }

    @Override
    public void onUserCanceled() {
        // Clears the saved purchase first, then cancels the ticket, then tells the listener.
        purchaseRecorder.clearCurrentPurchase();
        activity.purchaseFlowService.cancelPurchaseTicket();
        listener.onPurchaseCancelled();
    }
}
