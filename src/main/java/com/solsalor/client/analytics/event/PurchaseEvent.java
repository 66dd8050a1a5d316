package com.solsalor.client.analytics.event;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Event for a purchase. It holds the state, item id, order id, token,
 * item type and purchase time.
 */
public class PurchaseEvent extends FlexionAnalyticsEvent {
    private final String state;
    private final String itemId;
    private final String orderId;
    private final String token;
    private final String itemType;
    private final Date purchaseTime;

    public PurchaseEvent(String state, String itemId, String orderId, String token, String itemType, Date purchaseTime) {
        this.state = state;
        this.itemId = itemId;
        this.orderId = orderId;
        this.token = token;
        this.itemType = itemType;
        this.purchaseTime = purchaseTime;
    }

    @Override
    public String getName() {
        return "purchase";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();
        parameters.put("state", state);
        parameters.put("itemId", itemId);
        parameters.put("orderId", orderId);
        parameters.put("token", token);
        parameters.put("itemType", itemType);
        parameters.put("purchaseTime", getSimpleDateFormat(purchaseTime));
        return parameters;
    }
}
