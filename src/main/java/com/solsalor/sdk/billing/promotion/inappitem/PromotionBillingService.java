/*
 * Exposes the promotion purchase flow as a billing service provider identified as "promotion".
 * Purchase starts go straight to the wrapped PromotionPurchaseFlow. The client context and billing
 * context are first given to the superclass and then forwarded to the flow, so both share the same
 * contexts. Anything not overridden keeps the no-op behaviour inherited from
 * NoOpBillingServiceProvider.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.NoOpBillingServiceProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.util.LogTag;

import java.util.Map;

public class PromotionBillingService extends NoOpBillingServiceProvider {

    /**
     * The same identifier is used as the flow's product type, the purchase operator, the result
     * key and the provider stored on each Purchase.
     */
    static final String PROVIDER = "promotion";
    private final String logTag = LogTag.SDK.getTag(this);
    private PromotionPurchaseFlow purchaseFlow;

    public PromotionBillingService(PromotionPurchaseFlow purchaseFlow) {
        this.purchaseFlow = purchaseFlow;
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String developerPayload, Map extraData, PurchaseCallback callback) throws BillingServiceProviderException {
        Log.d(logTag, "initiatePurchaseFlow has been called for promotion!");
        // The returned Intent is whatever the flow produces; no checks are added here.
        return purchaseFlow.startPurchase(itemId, itemType, developerPayload, extraData, callback);
    }

    @Override
    public void receive(ClientComponent clientContext) {
        super.receive(clientContext);
        // The flow relies on contexts such as billingContext and purchaseContext. It can only use
        // them after receive and attachContext have both been forwarded.
        purchaseFlow.receive(clientContext);
    }

    @Override
    public void attachContext(IBillingContext context) {
        super.attachContext(context);
        purchaseFlow.attachContext(context);
    }

    @Override
    public String getProvider() {
        return PROVIDER;
    }
}
