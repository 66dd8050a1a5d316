/*
 * Launches a purchase through the SDK plugin's API flow and then closes at once. On creation it
 * reads the purchase in progress from the shared PurchaseFlowService, which supplies the item id,
 * item type and callback, and resolves the item. It passes the item and the intent's payload to
 * the provider stored in PurchaseIntentFactory's static sdkProvider. A client-managed provider
 * gets a PurchaseFlowCallback built with a converter and the static storeService; any other
 * provider gets a PurchaseFlowCallbackAdapter. Those statics, and appId, must be set before this
 * activity starts. Launch errors end the purchase and go to the callback.
 */
package com.solsalor.plugin.billing.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ApiPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.ClientManagedApiPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

/**
 * Thin activity launching the purchase flow for API plugins.
 */
public class ApiPurchaseFlowActivity extends Activity {

    /**
     * Intent extra key for the payload string handed to the provider; if the extra is absent,
     * getStringExtra yields null and that null is passed on.
     */
    public static final String PURCHASE_DATA = "purchaseData";

    /**
     * Field initializers run in declaration order, so billingContext is already set when the next
     * line asks it for the purchase flow service.
     */
    private IBillingContext billingContext = BillingContext.getInstance();
    PurchaseFlowService purchaseFlowService = billingContext.getPurchaseFlowService();

    private static final String TAG = LogTag.SPI.getTag(ApiPurchaseFlowActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Launching SDK API purchase flow Activity");
        startPurchaseFlow();
    }

    /**
     * Tries the flow service first, translating the caller's SDK item id through the item mapping
     * cache for the current appId. If that lookup throws BillingServiceProviderException, it falls
     * back to the third-party item cache, which may return null for an id that was never cached.
     */
    private Item findItem(PurchaseFlowService purchaseFlowService, ItemCache itemCache, String itemId, ItemType itemType) {
        Item item;
        try {
            Log.d(TAG, "Look up item by id: " + itemId);
            // The mapped id is used only for the lookup; copyWithId puts the caller's original id
            // back on the result, so the provider sees the id the purchase was requested with.
            item = copyWithId(purchaseFlowService.getCompleteItem(BillingContext.getInstance().getItemMappingCache().mapSdkItemId(itemId, PurchaseIntentFactory.appId), itemType).getItem(), itemId);
        } catch (BillingServiceProviderException e) {
            // Fall back to the item provided by the third party cache
            item = (Item) itemCache.getItems(itemType).get(itemId);
        }
        return item;
    }

    /**
     * Builds a new Item with every field taken from the source except the id, which is replaced by
     * itemId.
     */
    private Item copyWithId(Item item, String itemId) {
        return new Item(itemId, item.getType(), item.getPrice(), item.getTitle(), item.getDescription(), item.getPriceAmountMicros(), item.getPriceCurrencyCode());
    }

    private void startPurchaseFlow() {
        ItemCache itemCache = billingContext.getThirdPartyProvidedItemCache();

        // The context held by the flow service for the purchase in progress; its callback receives
        // any error raised below.
        PurchaseFlowParams params = purchaseFlowService.getContext();
        PurchaseCallback callback = params.getCallback();
        PurchaseRepository storeService = PurchaseIntentFactory.storeService;

        try {
            SdkBillingProvider plugin = PurchaseIntentFactory.sdkProvider;
            String appId = PurchaseIntentFactory.appId;
            Item item = findItem(purchaseFlowService, itemCache, params.getItemId(), params.getItemType());
            String payload = getIntent().getStringExtra(PURCHASE_DATA);
            PurchaseConverter purchaseConverter = new PurchaseConverter(ClientContextImpl.requireInstance(), billingContext, appId);

            // The provider's type selects the callback wrapper: client-managed providers report
            // purchases for local conversion and storage, while the else branch adapts results
            // back through the flow service.
            if (plugin instanceof ClientManagedApiPurchaseFlowProvider) {
                Log.d(TAG, "Launching SDK API purchase flow (client managed purchases)");
                PurchaseFlowCallback spiCallback = new PurchaseFlowCallback(this, callback, purchaseConverter, storeService);
                ((ClientManagedApiPurchaseFlowProvider) plugin).launchPurchaseFlow(item, payload, this, spiCallback);
            } else {
                Log.d(TAG, "Launching SDK API purchase flow (server managed purchases)");
                PurchaseFlowCallbackAdapter spiCallbackProxy = new PurchaseFlowCallbackAdapter(this, callback, purchaseFlowService, appId);
                ((ApiPurchaseFlowProvider) plugin).launchPurchaseFlow(item, payload, this, spiCallbackProxy);
            }

        } catch (BillingServiceProviderException e) {
            // The purchase is ended in the flow service before the error reaches the caller's
            // callback.
            purchaseFlowService.endPurchase();
            callback.onError(e.getBillingError());
        } catch (ErrorCodeException e) {
            purchaseFlowService.endPurchase();
            // ErrorCodeException carries no billing error of its own, so the context's error
            // mapper converts it into one.
            callback.onError(billingContext.getErrorMapper().mapError(e).getBillingError());
        } finally {
            // Runs on success and on failure, so the activity always closes right after the launch
            // call returns or throws.
            finish();
        }
    }
}
