/*
 * Declares the getters through which billing code reaches the module's caches, data filter, error
 * mapper, purchase flow service and signature encoder. BillingContext implements it as one shared
 * instance.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;

/**
 * IBillingContext provides access to the services provided by the BILLING module.
 */
public interface IBillingContext {

    public ISDKCache getCache ();

    public IDataFilterService getDataFilterService ();

    public FlexionErrorMapper getErrorMapper ();

    public IItemMappingCache getItemMappingCache ();

    /**
     * Implementations may return a subtype; BillingContext returns a DefaultPurchaseFlowService.
     */
    public PurchaseFlowService getPurchaseFlowService ();

    public ISDKAvailabilityCache getSdkAvailabilityCache();

    public SecureEncoder getSignatureService();

    public ItemCache getThirdPartyProvidedItemCache();
}
