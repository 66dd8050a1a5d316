/*
 * Reports an item details request as a "getItemDetails" event whose only own parameter is the item
 * type, stored under the shared ITEM_TYPE key; the base class adds the product fields.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for an item details request. It holds the item type that was used.
 */
public class GetItemDetailsEvent extends AbstractProductEvent {
    private final String itemType;

    public GetItemDetailsEvent(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getName() {
        return "getItemDetails";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        parameters.put(ITEM_TYPE, itemType);

        return parameters;
    }
}
