package com.solsalor.api.billing.client;

import com.solsalor.spi.common.shared.TypedProperties;

/**
 * Service used to confirm a purchase with the server.
 */
public interface PurchaseStatusService {

    /**
     * Confirms the purchase identified by the token, passing the given properties along.
     */
    void confirmPurchaseWithServer(String purchaseToken, TypedProperties properties);

}
