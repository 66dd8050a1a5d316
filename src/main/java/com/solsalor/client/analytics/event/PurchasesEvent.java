/*
 * Reports a purchases request as "getPurchases" with the item type as its only own parameter; the
 * product type and version come from the base class.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a purchases request. It holds the item type that was used.
 */
public class PurchasesEvent extends AbstractProductEvent {
    private final String itemType;

    public PurchasesEvent(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getName() {
        return "getPurchases";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        parameters.put(ITEM_TYPE, itemType);

        return parameters;
    }
}
