/*
 * Consumes a purchase in a fixed order: a STARTED event, then finishPurchase on the provider, then
 * a SUCCESS event, and finally the consume callback.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.ConnectedConsumeEvent;
import com.solsalor.client.analytics.event.ConsumeStatus;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

/**
 * Task that consumes a purchase by its token, logging analytics before and after.
 */
class ConsumePurchaseTask extends BillingRequestBase {
    final String token;

    /**
     * The callback goes to the base class as a general callback and is cast back in execute, so it
     * must be a consume callback.
     */
    ConsumePurchaseTask(BillingProvider spiRequest, String token,
                        OnConsumeFinishedCallback callback, FlexionAnalytics analytics) {
        super(spiRequest, callback, analytics);
        this.token = token;
    }

    @Override
    protected void execute() throws BillingServiceProviderException {
        analytics.log(new ConnectedConsumeEvent(token, ConsumeStatus.STARTED));
        // If this throws, execute exits before the SUCCESS event and the callback; what happens
        // next is up to the base class.
        spiRequest.finishPurchase(token);
        analytics.log(new ConnectedConsumeEvent(token, ConsumeStatus.SUCCESS));
        ((OnConsumeFinishedCallback) callback).onSuccess();
    }
}
