/*
 * Reports a canceled purchase; its own map is empty, so only the product type and version added by
 * the base class are sent.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a canceled purchase. It has no parameters of its own.
 */
public class PurchaseCanceledEvent extends AbstractProductEvent {
    @Override
    public String getName() {
        return "purchaseCanceled";
    }

    @Override
    Map getEventParameters() {
        // Returned as a mutable map so that the base class can add its entries.
        Map parameters = new HashMap();

        return parameters;
    }
}
