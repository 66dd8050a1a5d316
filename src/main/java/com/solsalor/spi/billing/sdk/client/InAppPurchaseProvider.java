package com.solsalor.spi.billing.sdk.client;

import java.util.List;

public interface InAppPurchaseProvider {

    void getInAppPurchases(List<String> itemIds, ClientManagedGetPurchasesCallback callback);

    void consumeInAppPurchase(String purchaseToken, ConsumeCallback callback);
}
