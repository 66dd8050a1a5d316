package com.solsalor.spi.billing.sdk.client;

public interface IsBillingSupportedCallback {

    void onSuccess(boolean supported);
}
