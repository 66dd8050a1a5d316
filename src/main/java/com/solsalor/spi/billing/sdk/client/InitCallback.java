package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;

public interface InitCallback extends FlexionBillingCallback {

    void onInit(boolean initialized);
}
