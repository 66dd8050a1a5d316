/*
 * Completes the blocking isBillingSupported call by passing the provider's boolean answer, boxed,
 * to succeed(); PluginBillingProvider.isAvailable() casts it back to Boolean.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.spi.billing.sdk.client.IsBillingSupportedCallback;

class IsBillingSupportedAdapter extends BaseBillingCallback implements IsBillingSupportedCallback {

    final PluginBillingProvider provider;

    IsBillingSupportedAdapter(PluginBillingProvider provider) {
         this.provider = provider;
    }

    @Override
    public void onSuccess(boolean isSupported) {
        succeed(Boolean.valueOf(isSupported));
    }
}
