/*
 * Adapts a StoreServiceProvider to the billing provider API by forwarding each query, consume and
 * availability call to it. A RemoteException from the store is logged with the provider name, then
 * rethrown as a BillingServiceProviderException carrying a request-failed "Network Error". The
 * store provider must be bound before use. receive caches the client's Context, and later bind or
 * bindService passes the service and that Context to init. If binding happens before receive, init
 * gets a null Context.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.spi.impl.NoOpBillingServiceProvider;
import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.store.client.StoreServiceProvider;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class StoreServiceBillingProvider extends NoOpBillingServiceProvider implements
        StoreServiceProviderBinder {

    private String providerName;
    private StoreServiceProvider storeServiceProvider;
    private final PurchaseConverter purchaseConverter;
    /**
     * Set only in receive, and null until then.
     */
    private Context context;

    private static final String TAG = LogTag.SDK.getTag(StoreServiceBillingProvider.class);

    public StoreServiceBillingProvider(String providerName,
            StoreServiceProvider storeServiceProvider,
            PurchaseConverter purchaseConverter) {
        this.providerName = providerName;
        this.storeServiceProvider = storeServiceProvider;
        this.purchaseConverter = purchaseConverter;
    }

    @Override
    public Map fetchItemDetails(ItemType itemType,
            List productIds) throws BillingServiceProviderException {
        try {
            List purchases = storeServiceProvider.getPurchases(itemType, productIds);
            // Returns converted results from getPurchases, while queryItemDetails returns the
            // store's item details unconverted.
            return purchaseConverter.convertPurchases(purchases, itemType);
        } catch (RemoteException ex) {
            Log.d(TAG, "Failed to make get purchases call to '" + providerName + "' store", ex);
            throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
        }
    }

    /**
     * binds the provider with the service
     * 
     * @param service service backing the provider
     */
    public void bind(IInterface service) {
        // Uses whatever context receive has cached at the moment of binding.
        storeServiceProvider.init(service, context);
    }

    @Override
    public void receive(ClientComponent clientComponent) {
        // The parent's receive runs first, then the Context is cached for later binding.
        super.receive(clientComponent);
        context = clientComponent.getContext();
    }

    @Override
    public void bindService(Object service) {
        // The service must be an IInterface, and any other type fails this cast with a
        // ClassCastException.
        bind((IInterface) service);
    }

    @Override
    public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
        try {
            storeServiceProvider.consumePurchase(purchaseToken);
        } catch (RemoteException ex) {
            // This log is tagged with the runtime simple class name rather than TAG.
            Log.d(getClass().getSimpleName(), "Failed to make consume purchase call to '"
                    + providerName + "' store", ex);
            throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
        }
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {
        try {
            // The check time is written only after the remote call returns, so a RemoteException
            // leaves the stored time unchanged. isAvailable reads settings from the inherited
            // purchaseContext.
            boolean response = storeServiceProvider.isBillingSupported(itemType);
            // records when billing support was last checked
            purchaseContext.getSharedConfig().register(
                    new LongValue(SettingKeys.BILLING_SUPPORTED_CHECK_TIME, System.currentTimeMillis()));
            return response;
        } catch (RemoteException ex) {
            Log.d(TAG, "Failed to make is billing supported call to '" + providerName + "' store", ex);
            throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
        }
    }

    @Override
    @SneakyThrows
    public Map queryItemDetails(ItemType itemType, List productIds) {
        try {
            return storeServiceProvider.getItemDetails(itemType, productIds);
        } catch (RemoteException ex) {
            Log.d(TAG, "Failed to make get item details call to '" + providerName + "' store", ex);
            throw new BillingServiceProviderException(BillingError.requestFailed("Network Error"));
        }
    }

    @Override
    public void configure(Map properties) {
        // Properties go straight to the store provider, and this class keeps none of them.
        storeServiceProvider.configure(properties);
    }

    @Override
    public String getProvider() {
        // The name given at construction, also used in failure log messages.
        return providerName;
    }

}
