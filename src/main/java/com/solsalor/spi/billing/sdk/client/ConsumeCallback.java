package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;

public interface ConsumeCallback extends FlexionBillingCallback {

    void onSuccess(String purchaseToken);
}
