/*
 * Asks the provider whether the item type, in the provider's own type, is available, and logs that
 * answer. It then reports success or an item-type error to the callback.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.BillingSupportedEvent;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

/**
 * Task that checks whether billing is supported for an item type and reports the result.
 */
class SupportedCheckTask extends BillingTask {

    SupportedCheckTask(BillingProvider billingProvider, ItemType itemType,
            OnQueryBillingSupportedCallback callback, FlexionAnalytics analytics) {
        super(billingProvider, itemType, callback, analytics);
    }

    @Override
    protected void execute() throws BillingServiceProviderException {
        // The provider-side ItemType is used both for the availability query and, through name(),
        // for the analytics event.
        final com.solsalor.spi.billing.shared.domain.ItemType spiItemType = getSdkItemType();
        boolean isBillingSupported = spiRequest.isAvailable(spiItemType);
        analytics.log(new BillingSupportedEvent(spiItemType.name(), isBillingSupported));
        // A false answer is sent as an error, not as a false result.
        // BillingSupportedCallbackWrapper turns it back into false only when its response type is
        // BILLING_UNAVAILABLE.
        if (isBillingSupported) {
            ((OnQueryBillingSupportedCallback) callback).onSuccess(getItemType());
        } else {
            ((OnQueryBillingSupportedCallback) callback).onError(BillingErrorImpl.forItemType(getItemType()));
        }
    }
}
