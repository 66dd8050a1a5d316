package com.solsalor.spi.billing.sdk.client;

import java.util.List;

public interface InAppItemDetailsProvider {

    void getInAppItemDetails(List<String> itemIds, GetItemDetailsCallback callback);
}
