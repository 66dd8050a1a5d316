package com.solsalor.spi.billing.sdk.client;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

public interface ClientManagedPurchaseFlowCallback extends FlexionBillingCallback {

    void onPending(PurchaseResponse response);

    void onSuccess(PurchaseResponse response);

    void onUserCanceled();
}
