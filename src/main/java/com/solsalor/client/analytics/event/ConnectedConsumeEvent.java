/*
 * Reports one consume step for a purchase token; the step's status goes into the event name rather
 * than into the parameters.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a consume step. It holds the purchase token; the name ends with the status label.
 */
public class ConnectedConsumeEvent extends AbstractProductEvent {
    private final String purchaseToken;
    private final ConsumeStatus status;

    public ConnectedConsumeEvent(String purchaseToken, ConsumeStatus status) {
        this.purchaseToken = purchaseToken;
        this.status = status;
    }

    @Override
    public String getName() {
        // For example, SUCCESS gives "connectedConsumeSuccess"; a null status throws
        // NullPointerException.
        return "connectedConsume" + status.label;
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        parameters.put(PURCHASE_TOKEN, purchaseToken);

        return parameters;
    }
}
