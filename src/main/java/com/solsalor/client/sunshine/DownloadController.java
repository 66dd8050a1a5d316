/*
 * Background thread that collects the client's module ids, has the delegate build a payload of
 * their flow data and sends it through the HTTP client.
 */
package com.solsalor.client.sunshine;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.sunshine.module.ImageInfoModule;

import java.util.Set;

/* package */ class DownloadController extends Thread {

    final SunshineDelegate delegate;
    DownloadController(SunshineDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void run() {
        final Set<String> toBeLoaded = delegate.services.getClientModuleService().getModuleIds();

        try {
            ImageInfoModule payload = delegate.buildPayload(toBeLoaded);

            delegate.services.getHttpClient().dispatch(payload);
        } catch (ErrorCodeException e) {
        }
        // Reached even after a caught ErrorCodeException, when nothing was sent, so the dispatcher
        // moves on either way.
        delegate.services.getSunshineDispatcher().startNext();
    }


}
