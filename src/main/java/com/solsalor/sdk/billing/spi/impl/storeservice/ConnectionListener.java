/*
 * Wraps a store-service billing provider so that each billing call first asks the ServiceConnector
 * to connect and then forwards the call. The connect call passes a ServiceConnectionListener built
 * around this object. Purchase starts go to the StoreServiceBinder, while item queries,
 * consumption and availability checks go to the wrapped StoreServiceProviderBinder. The client
 * component and billing context are handed to both the superclass and the binder. getVersion drops
 * the connection instead of opening one.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.binding.ServiceConnector;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.sdk.billing.spi.impl.DelegatingBillingServiceProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;

public class ConnectionListener extends DelegatingBillingServiceProvider {
	
	private final String tag;

    protected StoreServiceBinder binder;
    protected ServiceConnector serviceConnector;
    /**
     * Created once in the constructor around this instance and passed to every connect call, so
     * all connection requests report to the same listener.
     */
    protected ServiceConnectionListener connectionListener;

    public ConnectionListener(StoreServiceProviderBinder decorated, StoreServiceBinder binder,
                              ServiceConnector serviceConnector) {
        super(decorated);
        this.tag = LogTag.SPI.getTag(this);
        this.connectionListener = new ServiceConnectionListener(this);
        
        this.binder = binder;
        this.serviceConnector = serviceConnector;

    }

    @Override
    public Intent startPurchase(String sku, ItemType type, String developerPayload, Map _private, PurchaseCallback callback
    ) throws BillingServiceProviderException {
        // The connection is requested before the binder is asked for the intent; the binder, not
        // the wrapped provider, builds the purchase flow.
        serviceConnector.connect(connectionListener);
        Log.d(tag, "Getting purchase flow intent from store [itemType: " + type + " ,itemId: " + sku + "]");
        return binder.startPurchase(sku, type, developerPayload, _private, callback);
    }


    @Override
    public Map fetchItemDetails(ItemType type, List ids) throws BillingServiceProviderException {
        serviceConnector.connect(connectionListener);

        Log.d(tag, "Getting purchases from store [itemType: " + type + " ,itemIds: " + ids + "]");
        // The cast relies on decoratedProvider still being the StoreServiceProviderBinder passed
        // to the constructor.
        return ((StoreServiceProviderBinder) decoratedProvider).fetchItemDetails(type, ids);
    }

    @Override
    public void getVersion() {
        // Unlike the other calls, this one does not connect; it only disconnects and returns
        // nothing.
        serviceConnector.disconnect();
    }

    @Override
    public void receive(ClientComponent component) {
        super.receive(component);
        // The binder gets the component only through this forwarding, after the delegate chain has
        // received it.
        binder.receive(component);
    }

    @Override
    public void attachContext(IBillingContext billingContext) {
        super.attachContext(billingContext);
        // Same pattern as receive: the superclass first, then the binder, so both see the same
        // billing context.
        binder.attachContext(billingContext);
    }

    @Override
    public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
        serviceConnector.connect(connectionListener);
        Log.d(tag, "Consuming purchase with token: '" + purchaseToken + "'");
        ((StoreServiceProviderBinder) decoratedProvider).finishPurchase(purchaseToken);
    }

    @Override
    public boolean isAvailable(ItemType type) throws BillingServiceProviderException {
        serviceConnector.connect(connectionListener);
        return ((StoreServiceProviderBinder) decoratedProvider).isAvailable(type);
    }

    @Override
    public StoreType getStoreType() {
        // Fixed value, whatever the wrapped provider reports.
        return StoreType.EXTERNAL_STORE;
    }

    @Override
    public Map queryItemDetails(ItemType type, List ids) {
        serviceConnector.connect(connectionListener);
        Log.d(tag, "Getting item details from store [itemType: " + type + " ,itemIds: " + ids + "]");
        return ((StoreServiceProviderBinder) decoratedProvider).queryItemDetails(type, ids);
    }
}
