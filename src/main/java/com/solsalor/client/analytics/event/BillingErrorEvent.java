/*
 * Records a billing error as a "billingError" event whose own parameters are the response type and
 * description given to the constructor; the base class adds the product type and version.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a billing error. It holds the response type and a description.
 */
public class BillingErrorEvent extends AbstractProductEvent {

    private final String responseType;
    private final String description;

    public BillingErrorEvent(String responseType, String description) {
        this.responseType = responseType;
        this.description = description;
    }

    @Override
    public String getName() {
        return "billingError";
    }

    @Override
    Map getEventParameters() {
        // Null arguments are stored as null values, which HashMap accepts, so both keys are always
        // present.
        Map parameters = new HashMap();

        parameters.put("responseType", responseType);
        parameters.put("description", description);

        return parameters;
    }
}
