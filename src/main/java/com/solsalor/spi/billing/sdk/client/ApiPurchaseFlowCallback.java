package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;
import com.solsalor.spi.common.shared.TypedProperties;

public interface ApiPurchaseFlowCallback extends FlexionBillingCallback {

    void onPending(TypedProperties result);

    void onSuccess(TypedProperties result);

    void onUserCanceled();
}
