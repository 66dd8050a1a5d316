/*
 * Extends the billing store service with binding to a remote IInterface service and to a
 * ConnectionListener.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.os.IInterface;

public interface StoreServiceBinder extends BillingStoreService {

    void bind(IInterface service);

    void bindConnection(ConnectionListener connectionListener);

}
