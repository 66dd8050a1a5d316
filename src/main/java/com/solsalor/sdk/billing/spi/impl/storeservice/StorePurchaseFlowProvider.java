/*
 * Purchase-flow billing provider that runs the store's purchase flow through a
 * StoreServicePurchaseFlowDelegate. The delegate is initialised lazily with the bound service and
 * the client context on the first flow call after each bind, so bind and receive should both
 * happen before a flow starts. Creating params first obtains a purchase ticket from the billing
 * context's purchase flow service and then asks the delegate for the params. Parsing a result
 * hands the delegate's response to PurchaseConverter, together with the item type from the flow
 * context.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IInterface;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowBillingProvider;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.store.client.StoreServicePurchaseFlowDelegate;
import com.solsalor.util.LogTag;

import java.util.Map;

public class StorePurchaseFlowProvider extends PurchaseFlowBillingProvider implements StoreServiceBinder {

    private static final String TAG = LogTag.SDK.getTag(StorePurchaseFlowProvider.class);

    private IInterface service;
    private Context context;

    private StoreServicePurchaseFlowDelegate purchaseFlowDelegate;
    private PurchaseConverter purchaseConverter;
    /**
     * Reset by bind so that a newly bound service gets its own init call.
     */
    private boolean initialized;

    public StorePurchaseFlowProvider(String action, StoreServicePurchaseFlowDelegate purchaseFlowDelegate, PurchaseConverter purchaseConverter) {
        this.productType = action;
        this.purchaseFlowDelegate = purchaseFlowDelegate;
        this.purchaseConverter = purchaseConverter;
    }

    /**
     * The flag is set only after init returns, so an init that throws is attempted again on the
     * next call.
     */
    private void initialize() {
        if (!initialized) {
            purchaseFlowDelegate.init(service, context);
            initialized = true;
        }
    }

    @Override
    public int getApiVersion() {
        // Derived from the action string as the absolute value of its hash code, so the same
        // action always gives the same number.
        return Math.abs(productType.hashCode());
    }

    @Override
    public Parcelable createPurchaseFlowParams(String sku, ItemType type, String developerPayload, Map _private) throws BillingServiceProviderException {
        initialize();

        try {
            // the calls below throw this exception without declaring it
            if (false) {
                throw (ErrorCodeException) null;
            }
            Log.d(TAG, "Going to create purchase ticket");

            PurchaseFlowService purchaseFlowService = billingContext.getPurchaseFlowService();

            {
                // The ticket id is only logged; if fetching it fails, param creation stops before
                // the delegate is asked.
                final int purchaseTicketId = purchaseFlowService.getPurchaseTicketId(purchaseFlowService.getActionToFetchPurchaseTicketClientManaged(productType, sku, type, developerPayload, _private));
                Log.d(TAG, "Purchase Ticket ID: " + purchaseTicketId);
            }

        } catch (ErrorCodeException e) {
            // ErrorCodeException becomes a generic ERROR billing error carrying the exception's
            // text.
            throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.ERROR, e.toString()));
        }
        return purchaseFlowDelegate.preparePurchaseFlowParams(sku, type, developerPayload, _private);
    }

    @Override
    public Purchase parsePurchase(int resultCode, Intent data) throws BillingServiceProviderException {
        initialize();
        // The item type comes from the purchase flow service context, not from the result intent,
        // and resultCode is not passed on.
        ItemType type = billingContext.getPurchaseFlowService().getContext().getItemType();
        return purchaseConverter.convertPurchase(purchaseFlowDelegate.processPurchaseResult(data), type);
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Parcelable purchaseFlowParams) {
        try {
            initialize();
            purchaseFlowDelegate.launchPurchaseFlow(activity, getApiVersion(), purchaseFlowParams);
        } catch (Throwable t) {
            // Any throwable, checked or not, propagates unchanged even though the method declares
            // no exceptions.
            throw sneakyThrow(t);
        }

    }

    @Override
    public void bindConnection(ConnectionListener connectionListener) {
        // nothing to do
    }

    @Override
    public void bind(IInterface service) {
        this.service = service;
        // A new service needs the delegate to be initialised again with it.
        initialized = false;
    }

    @Override
    public void receive(ClientComponent clientComponent) {
        super.receive(clientComponent);
        // The context stored here is the one initialize passes to the delegate.
        this.context = clientComponent.getContext();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
