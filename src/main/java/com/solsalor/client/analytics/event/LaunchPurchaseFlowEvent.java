/*
 * Reports the start of a purchase flow, storing the item id, item type and payload under the
 * shared base-class keys; the base class then adds the product fields.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a launched purchase flow. It holds the item id, the item type and the payload.
 */
public class LaunchPurchaseFlowEvent extends AbstractProductEvent {
    private final String itemId;
    private final String itemType;
    private final String payload;

    public LaunchPurchaseFlowEvent(String itemId, String itemType, String payload) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.payload = payload;
    }

    @Override
    public String getName() {
        return "launchPurchaseFlow";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        // Any of the three may be null, and HashMap keeps null values, so the keys still appear.
        parameters.put(ITEM_ID, itemId);
        parameters.put(ITEM_TYPE, itemType);
        parameters.put(PAYLOAD, payload);

        return parameters;
    }
}
