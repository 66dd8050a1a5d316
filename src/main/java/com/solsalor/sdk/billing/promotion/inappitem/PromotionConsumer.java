/*
 * Adds a server-side consume step to finishing promotion purchases, on top of the managed-item
 * handling in ManagedItemsDecorator. The cached purchase is looked up by token and turned into a
 * PayloadFlow request. Only after the superclass has finished the purchase is that request
 * dispatched over the purchase context's HTTP client.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import com.solsalor.sdk.billing.flow.session.payload.PayloadFlow;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.impl.ManagedItemsDecorator;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Purchase;

public class PromotionConsumer extends ManagedItemsDecorator {

    public PromotionConsumer(BillingProvider billingService) {
        super(billingService);
    }

    @Override
    public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
        PayloadFlow request = new PayloadFlow();

        // The token must match a cached purchase whose order id is a decimal integer. Otherwise
        // this fails with a NullPointerException or a NumberFormatException before anything is
        // finished.
        Purchase purchase = billingContext.getCache().findPurchaseFromToken(purchaseToken);
        request.signature = purchase.getItemId();
        request.revision = Integer.parseInt(purchase.getOrderId());

        super.finishPurchase(purchaseToken);

        try {
            purchaseContext.getHttpClient().dispatch(request);
        } catch (ErrorCodeException e) {
            // By this point super.finishPurchase has already completed, so a failed dispatch
            // reports an error after the local finish has taken effect.
            throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.ERROR, "Failed to consume promotion purchase!"));
        }
    }
}
