/*
 * Passes a purchase confirmation to the SDK's purchase flow service, but only when both the client
 * context and the billing context are up. Otherwise, or when the provider throws, it logs and
 * returns. No failure reaches the caller.
 */
package com.solsalor.api.billing.client;

import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.common.shared.TypedProperties;
import com.solsalor.util.LogTag;

public class PurchaseStatusServiceImpl implements PurchaseStatusService {

    private static final String TAG = LogTag.SDK.getTag(PurchaseStatusServiceImpl.class);

    @Override
    public void confirmPurchaseWithServer(String purchaseToken, TypedProperties properties) {
        // Because of short-circuiting, getInstance below is reached only after both checks return
        // true.
        if (ClientContextImpl.isInitialized() && BillingContext.isAlive()) {
            Log.d(TAG, "Confirming purchase from SPI service");

            // The service is fetched on every call instead of being cached, so it always comes
            // from the current BillingContext instance.
            PurchaseFlowService purchaseFlowService = BillingContext.getInstance().getPurchaseFlowService();
            try {
                purchaseFlowService.confirmPurchaseWithServer(purchaseToken, properties);
            } catch (BillingServiceProviderException e) {
                Log.e(TAG, "Could not confirm purchase with server", e);
            }
        } else {
            Log.e(TAG, "Could not confirm purchase with server, DefaultClientContext/BillingContext is not alive.");
        }
    }
}
