/*
 * Decorates a billing provider so that availability checks and item-detail queries can survive
 * failures of the wrapped provider. When fallback is active, isAvailable reports true instead of
 * throwing. queryItemDetails fills gaps first from the ManagedItemsDecorator superclass lookup and
 * then, for IN_APP items only, with placeholder items priced from configuration. Purchases,
 * fetches and store type pass straight to the wrapped provider, while finishPurchase runs on both
 * the superclass and the wrapped provider.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.StoreType;
import com.solsalor.sdk.billing.spi.impl.ManagedItemsDecorator;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerFallbackItemDecorator extends ManagedItemsDecorator {
    private static final String TAG = LogTag.SPI.getTag(ServerFallbackItemDecorator.class);

    /**
     * Set only by configure; until configure runs, placeholders are disabled and the price text is
     * null.
     */
    private boolean placeholderPriceEnabled;
    private String placeholderPriceText;

    /**
     * Fixed at construction: cacheFallback alone activates fallback, while placeholderFallback
     * also needs the configured placeholderPriceEnabled flag.
     */
    private final boolean cacheFallback;
    private final boolean placeholderFallback;

    public ServerFallbackItemDecorator(BillingProvider billingServiceProvider, boolean cacheFallback, boolean placeholderFallback) {
        super(billingServiceProvider);
        this.cacheFallback = cacheFallback;
        this.placeholderFallback = placeholderFallback;
        Log.d(TAG, "ServerFallbackItemDecorator constructed");
    }
    private Item createPlaceholderItem(ItemType itemType, String itemId) {
        // Title, description, amount 1 and currency USD are fixed; only the id, type and
        // configured price text vary per item.
        return new Item(itemId, itemType, placeholderPriceText, "title", "description", Long.valueOf(1), "USD");
    }

    private boolean shouldFallback() {
        // Example: cacheFallback false, placeholderFallback true, placeholderPriceEnabled false
        // gives false, so provider errors propagate.
        return cacheFallback || (placeholderFallback && placeholderPriceEnabled);
    }

    @Override
    public Intent startPurchase(
            String sku,
            ItemType type,
            String payload,
            Map _private,
            PurchaseCallback callback) throws BillingServiceProviderException {
        return decoratedProvider.startPurchase(sku, type, payload, _private, callback);
    }

    @Override
    public final Map fetchItemDetails(ItemType type, List ids) throws BillingServiceProviderException {
        return decoratedProvider.fetchItemDetails(type, ids);
    }

    @Override
    public void finishPurchase(String purchaseToken) throws BillingServiceProviderException {
        // The superclass handles the token first; if it throws, the wrapped provider is not
        // called.
        super.finishPurchase(purchaseToken);
        decoratedProvider.finishPurchase(purchaseToken);
    }

    @Override
    public final boolean isAvailable(ItemType type) throws BillingServiceProviderException {
        boolean available;
        try {
            available = decoratedProvider.isAvailable(type);
        } catch (BillingServiceProviderException e) {
            // While fallback is active any provider exception turns into available = true;
            // otherwise the same exception is rethrown.
            if (shouldFallback()) {
                available = true;
            } else {
                throw e;
            }
        }
        return available;
    }

    @Override
    public StoreType getStoreType() {
        return decoratedProvider.getStoreType();
    }

    @Override
    public final Map queryItemDetails(ItemType type, List ids) {
        BillingServiceProviderException problem = null;
        List<String> notFound = null;
        Map<String, Item> retVal = null;
        try {
            // the delegate throws this exception without declaring it
            if (false) {
                throw (BillingServiceProviderException) null;
            }
            retVal = decoratedProvider.queryItemDetails(type, ids);
        }
        catch (BillingServiceProviderException ex) {
            // Held rather than thrown so the finally block can decide between filling results and
            // rethrowing.
            problem = ex;
        }
        finally {
            // Empty means no map, an empty map, or a caught exception; a non-empty map that lacks
            // some requested ids does not trigger fallback.
            boolean retvalEmpty = retVal == null || retVal.isEmpty() || problem != null;
            boolean fallbackActive = shouldFallback();
            if (retvalEmpty && fallbackActive) {
                retVal = retVal == null ? new LinkedHashMap<String, Item>() : retVal;
                // notFound starts as every requested id; the cache step removes the ids it covers,
                // and the placeholder step fills what is left.
                notFound = new ArrayList<>(ids);
                if (cacheFallback) {
                    Log.d(TAG, "Getting itemdetails from cache");
                    // Example: ids [a, b, c] and the cache returns a; retVal gains a and notFound
                    // becomes [b, c].
                    Map<String, Item> cachedVals = super.queryItemDetails(type, ids);
                    retVal.putAll(cachedVals);
                    List<String> cachedIds = new ArrayList<>(cachedVals.keySet());
                    notFound.removeAll(cachedIds);
                }
                if (placeholderFallback && placeholderPriceEnabled) {
                    // Placeholders are only added for IN_APP; for other types, ids still in
                    // notFound stay missing from the result. With cacheFallback off, every
                    // requested id gets a placeholder.
                    if (type == ItemType.IN_APP) {
                        Log.d(TAG, "Creating placeholder prices");
                        for (String sku : notFound) {
                            Item placeHolder = createPlaceholderItem(type, sku);
                            retVal.put(sku, placeHolder);
                        }
                    }
                }
            }else if (problem != null) {
                // Fallback inactive and an exception caught: the original checked exception is
                // rethrown through sneakyThrow, because this override declares none.
                throw sneakyThrow(problem);
            }
        }
        return retVal;
    }

    @Override
    public void configure(Map properties) {
        Log.d(TAG, "Configuring with properties: " + properties);
        // A missing key parses as false, so placeholders stay off unless the value is the string
        // "true" in any case; a non-String value fails the cast.
        placeholderPriceEnabled = Boolean.parseBoolean((String) properties.get("placeholderPriceEnabled"));
        placeholderPriceText = (String) properties.get("placeholderPriceText");
        // Own fields are set before the superclass reads the same properties.
        super.configure(properties);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
