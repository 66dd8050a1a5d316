/*
 * Creates the promotion service stack: a PromotionPurchaseFlow inside a PromotionBillingService,
 * wrapped by a PromotionConsumer decorator. Each call builds a fresh stack.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import com.solsalor.client.spi.ServiceHolder;
import com.solsalor.spi.common.client.Service;

public class PromotionBillingServiceFactory implements ServiceHolder {

    @Override
    public Service getService() {
        PromotionBillingService purchaseFlow = new PromotionBillingService(new PromotionPurchaseFlow());

        return new PromotionConsumer(purchaseFlow);
    }
}
