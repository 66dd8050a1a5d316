/*
 * Adapts a third-party SdkBillingProvider to the BillingProvider interface. Each operation uses
 * instanceof to check which optional capability interfaces the plugin implements. It then either
 * runs the plugin call synchronously through invokeService(), with a matching operation and
 * callback pair, or falls back to the local purchase and item caches. An unsupported item type, or
 * a missing subscription capability, is reported as a BillingServiceProviderException with a
 * billing-unavailable error. isAvailable() also checks the platform API level. Starting a purchase
 * is handed to the injected PurchaseFlowLauncher.
 */
package com.solsalor.plugin.billing.sdk;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.context.VersionProvider;
import com.solsalor.client.billing.BlockingInvoker;
import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.sdk.billing.spi.impl.CachedItemsReceiver;
import com.solsalor.sdk.billing.spi.impl.CachingPurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.PurchaseConfirmHandler;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowLauncher;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.InAppItemDetailsProvider;
import com.solsalor.spi.billing.sdk.client.InAppPurchaseProvider;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.sdk.client.SubscriptionItemDetailsProvider;
import com.solsalor.spi.billing.sdk.client.SubscriptionPurchaseProvider;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/**
 * A {@link BillingProvider} implementation that delegates
 * billing calls to a third party component.
 *
 * This class represents the plugin component that hides the 3rd party {@link SdkBillingProvider} provider.
 */
public class PluginBillingProvider implements BillingProvider {

    private static final String logTag = LogTag.SPI.getTag(PluginBillingProvider.class);

    final SdkBillingProvider plugin;
    /**
     * Lowest platform API level the plugin supports; isAvailable() compares it with
     * environment.getVersion().
     */
    private final int minApiLevel;
    private final PurchaseConfirmHandler purchaseDelegate;
    private final CachedItemsReceiver itemDetailsDelegate;
    private final VersionProvider environment;
    private final ClientContext context;
    private final PurchaseConverter purchaseConverter;
    private final ISDKCache cache;
    private final String providerName;
    private final PurchaseFlowLauncher purchaseFlow;
    private final BlockingInvoker serviceInvoker;

    public PluginBillingProvider(VersionProvider environment,
                                 ISDKCache cache,
                                 ClientContext context,
                                 PurchaseConverter purchaseConverter,
                                 String providerName,
                                 SdkBillingProvider plugin,
                                 int minApiLevel,
                                 CachedItemsReceiver itemDetailsDelegate,
                                 PurchaseConfirmHandler purchaseDelegate,
                                 PurchaseFlowLauncher purchaseFlow,
                                 BlockingInvoker serviceInvoker) {

        this.environment = environment;
        this.cache = cache;
        this.context = context;
        this.purchaseConverter = purchaseConverter;
        this.providerName = providerName;
        this.plugin = plugin;
        this.minApiLevel = minApiLevel;
        this.itemDetailsDelegate = itemDetailsDelegate;
        this.purchaseDelegate = purchaseDelegate;
        this.purchaseFlow = purchaseFlow;
        this.serviceInvoker = serviceInvoker;
    }

    /**
     * Runs one plugin call synchronously. execute() returns the value the callback hands to
     * succeed(), so each caller casts the result to the type its callback produces.
     */
    private Object invokeService(ServiceOperation operation, ServiceCall callback, Object... params) throws BillingServiceProviderException {

        try {
            return serviceInvoker.execute(operation, callback, params);
        } catch (TimeoutException e) {
            // A timeout is reported as a generic BillingError, which keeps TimeoutException out of
            // the callers' signatures.
            throw new BillingServiceProviderException(BillingError.error());
        }
    }

    /**
     * Decides whether in-app item details come from the plugin or from the local item cache, and
     * whether startPurchase() wraps the listener for caching.
     */
    private boolean hasInAppItemDetails() {
        return plugin instanceof InAppItemDetailsProvider;
    }

    /**
     * Starts a purchase flow. When the plugin does not provide in-app item details,
     * the listener is wrapped so that purchases are cached.
     */
    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map billingParams, PurchaseCallback listener) throws BillingServiceProviderException {

        if (!hasInAppItemDetails()) {
            listener = new CachingPurchaseCallback(listener, cache);
        }
        Log.d(logTag, "Delegating initiatePurchaseFlow() to plugin");
        return purchaseFlow.startPurchase(itemId, itemType, developerPayload, billingParams, listener);
    }

    /**
     * Returns the current purchases for the given item type.
     */
    @Override
    public Map fetchItemDetails(ItemType itemType, List itemIds) throws BillingServiceProviderException {

        Map purchases;

        // For in-app purchases, a plugin that implements InAppPurchaseProvider is queried live and
        // its results are converted. Otherwise purchases come from purchaseDelegate's cache.
        if (itemType == ItemType.IN_APP) {
            if (plugin instanceof InAppPurchaseProvider) {
                List policyPurchases = (List) invokeService(new InAppPurchasesAction(this), new ClientManagedPurchasesCallback(this), itemIds);
                purchases = purchaseConverter.convertPurchases(policyPurchases, ItemType.IN_APP);
            } else {
                purchases = purchaseDelegate.getCachedPurchases(itemType, itemIds);
            }
        } else if (itemType == ItemType.SUBSCRIPTION) {
            // Subscriptions have no cached fallback, so a plugin without
            // SubscriptionPurchaseProvider makes this method throw billing-unavailable.
            if (!(plugin instanceof SubscriptionPurchaseProvider)) {
                Log.d(logTag, "Plugin does not support subscriptions");
                throw new BillingServiceProviderException(BillingError.billingUnavailable(ItemType.SUBSCRIPTION));
            }

            Log.d(logTag, "Delegating getPurchases() for subscriptions to plugin");
            List policyPurchases = (List) invokeService(new SubscriptionsAction(this), new ClientManagedPurchasesCallback(this), itemIds);
            purchases = purchaseConverter.convertPurchases(policyPurchases, ItemType.SUBSCRIPTION);
        } else {
            // Any other itemType value, null included, ends here.
            throw new BillingServiceProviderException(BillingError.billingUnavailable(itemType));
        }

        return purchases;
    }

    @Override
    public void getVersion() {
        plugin.dispose();
    }

    /**
     * Consumes the purchase, either through the plugin or through the Flexion component.
     */
    @Override
    public void finishPurchase(String providerPayload) throws BillingServiceProviderException {

        // Uses the same InAppPurchaseProvider check as fetchItemDetails() to choose who consumes
        // the purchase: the plugin when it manages in-app purchases, otherwise purchaseDelegate.
        if (plugin instanceof InAppPurchaseProvider) {
            Log.d(logTag, "Delegating consumePurchase() to plugin");
            invokeService(new ConsumePurchaseResponseHandler(this), new ConsumeCallbackImpl(this), providerPayload);
        } else {
            Log.d(logTag, "Delegating consumePurchase() to Flexion component");
            purchaseDelegate.confirmPurchase(providerPayload);
        }
    }

    @Override
    public boolean isAvailable(ItemType itemType) throws BillingServiceProviderException {

        // Example: with minApiLevel 21 and a device reporting 19, this returns false before the
        // plugin is asked anything.
        if (environment.getVersion() < minApiLevel) {
            Log.d(logTag, "Android API level " + environment.getVersion() + " is not supported by the plugin");
            return false;

        } else if (itemType == ItemType.SUBSCRIPTION && !(plugin instanceof SubscriptionItemDetailsProvider)) {
            // if the provider does not support subs, IAB is not available for TYPE_SUBSCRIPTION
            Log.d(logTag, "Plugin does not support subscriptions");
            return false;

        } else {
            Log.d(logTag, "Delegating isBillingSupported() to plugin");
            // Reached for in-app items, or for subscriptions when the plugin offers subscription
            // item details. fetchItemDetails() separately requires SubscriptionPurchaseProvider.
            // The plugin's answer arrives as the Boolean from IsBillingSupportedAdapter.
            return (Boolean) invokeService(new IsBillingSupportedHandler(this), new IsBillingSupportedAdapter(this), context.getAppContext());
        }
    }

    /**
     * Returns the name of the store billing service implementation.
     */
    @Override
    public String getProvider() {
        return providerName;
    }

    @Override
    public StoreType getStoreType() {
        return StoreType.FLEXION_MANAGED_ITEMS;
    }

    @Override
    @SneakyThrows
    public Map queryItemDetails(final ItemType itemType, final List itemSkuIds) {

        Map items;

        if (itemType == ItemType.IN_APP) {
            // In-app details come from the plugin only when it implements
            // InAppItemDetailsProvider; otherwise they come from itemDetailsDelegate's cache.
            if (hasInAppItemDetails()) {
                Log.d(logTag, "Delegating getItemDetails() for in-app items to plugin");
                items = (Map) invokeService(new ItemDetailsResponseHandler(this), new ItemDetailsCallback(this), itemSkuIds);
            } else {
                Log.d(logTag, "Delegating getItemDetails() to Flexion component");
                items = itemDetailsDelegate.getCachedItems(itemType, itemSkuIds);
            }
        } else if (itemType == ItemType.SUBSCRIPTION) {
            // Subscription details need SubscriptionItemDetailsProvider, the same interface
            // isAvailable() checks, and have no cached fallback.
            if (!(plugin instanceof SubscriptionItemDetailsProvider)) {
                Log.d(logTag, "Plugin does not support subscriptions");
                throw new BillingServiceProviderException(BillingError.billingUnavailable(ItemType.SUBSCRIPTION));
            }
            Log.d(logTag, "Delegating getItemDetails() for subscriptions to plugin");
            items = (Map) invokeService(new GetSubscriptionItemDetailsHandler(this), new ItemDetailsCallback(this), itemSkuIds);
        } else {
            throw new BillingServiceProviderException(BillingError.billingUnavailable(itemType));
        }

        return items;
    }

    @Override
    public void configure(Map parameters) {
        // Parameters are passed to the plugin and not kept here.
        plugin.configure(parameters);
    }

}
