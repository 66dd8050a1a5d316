/*
 * Combines the receiver and billing provider contracts with bindService, which accepts the backing
 * service as an untyped Object.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import com.solsalor.client.context.InfoReceiver;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.spi.BillingProvider;

public interface StoreServiceProviderBinder extends InfoReceiver, BillingContextReceiver,
        BillingProvider {

    void bindService(Object service);

}
