package com.solsalor.sdk;

import com.solsalor.sdk.billing.FlexionBillingServiceAsync;
import com.solsalor.sdk.billing.ResultCallback;

/**
 * Callback for informing {@link Flexion} that
 * we no longer need the instance of {@link FlexionBillingServiceAsync}
 * so it can release it.
 */
final class AsyncServiceClearer implements ResultCallback<FlexionBillingServiceAsync> {

    @Override
    public void release(final FlexionBillingServiceAsync service) {
        // The identity check ensures a release from an older instance cannot clear a newer
        // service.
        if (service == Flexion.asyncBillingService) {
            Flexion.asyncBillingService = null;
        }

    }
}
