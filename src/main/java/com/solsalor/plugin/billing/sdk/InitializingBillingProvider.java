/*
 * Wraps a BillingProvider delegate so that the third-party SDK's init() runs through a
 * BlockingInvoker, with the application context, before any call is forwarded. Each public
 * override calls ensureInitialized() and then the matching delegate method. The result is kept in
 * two volatile flags. initAttempted records that an attempt finished. initSucceeded decides
 * whether later calls go through or throw.
 */
package com.solsalor.plugin.billing.sdk;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.billing.BlockingInvoker;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.DelegatingBillingServiceProvider;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/**
 * Decorator that can be put in front of any service provider; it initializes the underlying
 * provider on the first call and only then forwards the call to the delegate.
 */
class InitializingBillingProvider extends DelegatingBillingServiceProvider {

    private static final String logTag = LogTag.SPI.getTag(InitializingBillingProvider.class);

    final SdkBillingProvider plugin;
    private final ClientContext initParams;
    private final BlockingInvoker serviceCaller;

    /**
     * Set only after init() returned, failed with a provider error or timed out; an unchecked
     * exception from execute() skips that assignment, so the next call tries init() again.
     */
    private volatile boolean initAttempted;
    /**
     * A false value here makes every later call throw without retrying init(). It comes from a
     * failed attempt or from onInit(false).
     */
    private volatile boolean initSucceeded;

    /**
     * @param delegate  The delegate to which all purchase calls are forwarded.
     * @param plugin    The underlying 3rd party provider (this is used for init only)
     * @param initParams Provides the application context passed to init()
     * @param serviceCaller Executes the blocking init() call
     */
    InitializingBillingProvider(BillingProvider delegate,
                                SdkBillingProvider plugin,
                                ClientContext initParams,
                                BlockingInvoker serviceCaller) {

        super(delegate);
        this.plugin = plugin;
        this.initParams = initParams;
        this.serviceCaller = serviceCaller;
    }

    @SneakyThrows
    private void ensureInitialized() {
        if (!initAttempted) {
            Log.d(logTag, "This is the first interaction with the service instance, executing init()");

            try {
                // execute() returns the value the callback passed to succeed(), here the Boolean
                // from InitResultCallback.onInit(). A provider error arrives instead as the
                // exception caught below.
                initSucceeded = (Boolean) serviceCaller.execute(new InitAction(this), new InitResultCallback(this), initParams.getAppContext());
            } catch (BillingServiceProviderException e) {
                Log.d(logTag, "init() failed");
                initSucceeded = false;
            } catch (TimeoutException e) {
                Log.d(logTag, "init() failed");
                // A timeout is recorded as a failed init, the same as a provider error, so later
                // calls fail at once instead of waiting again.
                initSucceeded = false;
            }

            initAttempted = true;
        }

        // Example: init() reports false on the first call, so initAttempted becomes true and
        // initSucceeded stays false. This call and every later one then throw "Could not
        // initialize SDK!".
        if (!initSucceeded) {
            throw new BillingServiceProviderException(BillingError.error("Could not initialize SDK!"));
        }

        Log.d(logTag, "init() succeeded, delegating call to service instance");
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String developerPayload,
                                Map billingParams, PurchaseCallback listener) throws BillingServiceProviderException {

        // Must run before forwarding; if init failed, the exception thrown here keeps the call
        // from reaching the delegate.
        ensureInitialized();
        return super.startPurchase(itemId, itemType, developerPayload, billingParams, listener);
    }

    @Override
    public Map fetchItemDetails(ItemType itemType, List itemIds) throws BillingServiceProviderException {

        ensureInitialized();
        return super.fetchItemDetails(itemType, itemIds);
    }

    @Override
    public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {

        ensureInitialized();
        super.finishPurchase(purchaseToken);
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {

        ensureInitialized();
        return super.isAvailable(itemType);
    }

    @Override
    public Map queryItemDetails(ItemType itemType, List itemIds) {

        ensureInitialized();
        return super.queryItemDetails(itemType, itemIds);
    }
}
