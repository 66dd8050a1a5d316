/*
 * Supplies the two fixed strings the delegate uses to look up its loading screen from the module
 * service.
 */
package com.solsalor.client.sunshine;

import com.solsalor.client.sunshine.dialog.TextPair;

class LoadingScreenProvider implements TextPair {
    final SunshineDelegate delegate;
    LoadingScreenProvider(SunshineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getPrimaryText() {
        return "client-shared";
    }

    @Override
    public String getSecondaryText() {
        return "charonLoadingScreen";
    }
}
