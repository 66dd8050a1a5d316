/*
 * Wraps another billing provider so that each purchase, item lookup, receipt and availability call
 * first makes sure billing has been initialised by dispatching the stored session info through the
 * action handler. Initialisation happens lazily on the first such call and is retried on later
 * calls until one dispatch succeeds; after that the flag stays set and calls go straight to the
 * wrapped provider. A failed dispatch is logged and turned into a billing exception, so the
 * wrapped provider is not reached.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.BaseSessionInfo;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class InitialisingBillingService extends DelegatingBillingServiceProvider {

    /**
     * Set only after a dispatch returns without throwing; volatile so a success on one thread is
     * seen by calls on other threads.
     */
    private volatile boolean initialised = false;
    private final ClientActionHandler connector;
    private final BaseSessionInfo flowCallback;


    public InitialisingBillingService(final BillingProvider other, final ClientActionHandler connector,
                                      BaseSessionInfo flowCallback) {
        super(other);
        this.connector = connector;
        this.flowCallback = flowCallback;
    }

    /**
     * Any exception from the dispatch, checked or not, is logged and replaced by the mapper's
     * exception for the primary error code; the flag stays false, so the next call tries again.
     */
    private void initialise(FlexionErrorMapper fem) throws BillingServiceProviderException {
        try {
            connector.dispatch(flowCallback);
            initialised = true;
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "failed to do initialise billing", e);
            throw fem.mapError(new ErrorCodeException(ErrorCodeException.ERROR_CODE_PRIMARY));
        }
    }

    /**
     * Initialises billing if that has not yet succeeded; throws if it is still not initialised.
     */
    @SneakyThrows
    private void ensureInitialised() {
        // @SneakyThrows lets the checked billing exception escape callers such as queryItemDetails
        // that declare none.
        if (!initialised) {
            initialise(new FlexionErrorMapper());
            if (!initialised) {
                throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.BILLING_UNAVAILABLE));
            }
        }
    }

    @Override
    public Intent startPurchase(String createTicketUrl, ItemType itemType, String productId, Map extras,
                                PurchaseCallback purchaseFlowCallback) throws BillingServiceProviderException {
        ensureInitialised();
        return decoratedProvider.startPurchase(createTicketUrl, itemType, productId, extras, purchaseFlowCallback);
    }

    @Override
    public Map fetchItemDetails(ItemType itemType, List skus) throws BillingServiceProviderException {
        ensureInitialised();
        return decoratedProvider.fetchItemDetails(itemType, skus);
    }

    @Override
    public void finishPurchase(final String receipt) throws BillingServiceProviderException {
        ensureInitialised();
        decoratedProvider.finishPurchase(receipt);
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
        ensureInitialised();
        return decoratedProvider.isAvailable(itemType);
    }

    @Override
    public Map queryItemDetails(ItemType itemType, List skus) {
        ensureInitialised();
        return decoratedProvider.queryItemDetails(itemType, skus);
    }

}
