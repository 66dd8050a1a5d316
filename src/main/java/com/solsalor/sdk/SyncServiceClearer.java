package com.solsalor.sdk;

import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.ResultCallback;

/**
 * Callback for informing {@link Flexion} that
 * we no longer need the instance of {@link FlexionBillingServiceSync}
 * so it can release it.
 */
final class SyncServiceClearer implements ResultCallback<FlexionBillingServiceSync> {

	@Override
	public void release(final FlexionBillingServiceSync service) {
        // The identity check ensures a release from an older instance cannot clear a newer
        // service.
        if (service == Flexion.syncBillingService) {
            Flexion.syncBillingService = null;
        }

	}
}
