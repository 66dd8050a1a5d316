/*
 * Reports an "isBillingSupported" check as two parameters, the item type and the boolean result,
 * and the base class then adds the product fields.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a billing support check. It holds the item type that was used and the result.
 */
public class BillingSupportedEvent extends AbstractProductEvent {
    private final String itemType;
    private final boolean billingSupported;

    public BillingSupportedEvent(String itemType, boolean billingSupported) {
        this.itemType = itemType;
        this.billingSupported = billingSupported;
    }

    @Override
    public String getName() {
        return "isBillingSupported";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        parameters.put(ITEM_TYPE, itemType);
        // The flag is stored as the text "true" or "false", so the map holds a string rather than
        // a Boolean.
        parameters.put(BILLING_SUPPORTED, String.valueOf(billingSupported));

        return parameters;
    }
}
