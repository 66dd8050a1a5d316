package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * An abstract billing provider which starts a purchase flow by viewing a URI read from a cached map,
 * falling back to a second URI from that map when no activity can handle the first.
 */
@Deprecated
public abstract class AbstractIntentPurchaseProvider extends NoOpBillingServiceProvider {

    private final Class serviceClass;
    private final String urlKey;
    private final String fallbackUrlKey;
    private final String cacheKey;


    /**
     * Instantiates a provider which will start an intent to a URI when a user selects a purchase.
     *
     * @param serviceClass  the class to instantiate and register with the HTTP client before each purchase.
     * @param cacheKey      the cache key under which to look for the map of purchase uris
     * @param urlKey        the key in the map found in the cacheKey for the uri on which to make the actual purchase.
     * @param fallbackUrlKey the key in the map for an alternative uri to the cacheKey.urlKey , for when no activity can handle it.
     */
    public AbstractIntentPurchaseProvider(Class serviceClass, String cacheKey, String urlKey, String fallbackUrlKey) {
        this.serviceClass = serviceClass;
        this.cacheKey = cacheKey;
        this.urlKey = urlKey;
        this.fallbackUrlKey = fallbackUrlKey;
    }

    private void applyPurchaseExtras(String productId, Intent i) {
        // Only ids starting with "1-" add extras, taken from the third and fourth dash-separated
        // fields. "1-x-carrier-42" gives billingType "carrier" and appId "42". Fewer than four
        // fields throws ArrayIndexOutOfBoundsException.
        if (productId.startsWith("1-")) {
            String split[] = productId.split("-");
            String billingType = split[2];
            String appId = split[3];
            i.putExtra("billingType", billingType);
            i.putExtra("appId", appId);
        }
    }

    private boolean hasNoActivity(Intent i) {
        // MATCH_DEFAULT_ONLY counts only activities accepting CATEGORY_DEFAULT, which are the ones
        // startActivity resolves this implicit intent against.
        List al = purchaseContext.getAppContext().getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        return al.isEmpty();
    }

    private Intent buildIntent(String productId) throws BillingServiceProviderException {
        // A fresh service instance is registered on every purchase. serviceClass needs an
        // accessible no-arg constructor and must yield a ProductDescriptor. A failed cast is not
        // caught here.
        try {
            purchaseContext.getHttpClient().dispatch((ProductDescriptor) serviceClass.newInstance());
        } catch (ErrorCodeException e) {
            throw new BillingServiceProviderException(BillingError.billingUnavailable());
        } catch (InstantiationException e) {
            throw new BillingServiceProviderException(BillingError.billingUnavailable());
        } catch (IllegalAccessException e) {
            throw new BillingServiceProviderException(BillingError.billingUnavailable());
        }

        TranscodableHashMap data = (TranscodableHashMap) purchaseContext.getSunshineModule().get(cacheKey);
        // The primary URI is mandatory. The fallback is checked only when nothing can handle the
        // primary.
        if (data == null || data.isEmpty() || StringUtil.isBlank((String) data.get(urlKey))) {
            throw new BillingServiceProviderException(BillingError.billingUnavailable());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse((String) data.get(urlKey)));
        applyPurchaseExtras(productId, intent);

        if (hasNoActivity(intent)) {
            if (StringUtil.isBlank((String) data.get(fallbackUrlKey))) {
                throw new BillingServiceProviderException(BillingError.billingUnavailable());
            }
            // Nothing checks whether any activity can handle the fallback URI.
            intent.setData(Uri.parse((String) data.get(fallbackUrlKey)));
        }
        // The connection thread starts only once the intent is fully built, so no earlier failure
        // leaves a thread running.
        startAsync();
        return intent;
    }

    private void startAsync() {
        new ConnectionThread(this).start();
    }

    @Override
    public Intent startPurchase(String createTicketUrl, ItemType itemType, String productId, Map extras, PurchaseCallback purchaseFlowCallback)
            throws BillingServiceProviderException {
        return buildIntent(productId);
    }

    @Override
    public abstract String getProvider();
}
