package com.solsalor.spi.billing.sdk.client;

import android.content.Context;

import java.util.Map;

/**
 * A billing plug-in around a payment SDK. The plug-in core runs init once before any other call;
 * the optional capabilities are the other interfaces of this package.
 */
public interface SdkBillingProvider {

    void init(Context context, InitCallback callback);

    void isBillingSupported(Context context, IsBillingSupportedCallback callback);

    void configure(Map config);

    void dispose();
}
