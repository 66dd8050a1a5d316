/*
 * Reports a purchase with its state, item, order, token, type and time. The second constructor,
 * for a purchase flow, also gathers app, provider, client, price and locale values into
 * flowParameters. getEventParameters merges these after the core fields, and the base class adds
 * the product fields last.
 */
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
    /**
     * Stays empty when the six-argument constructor is used.
     */
    private final Map flowParameters = new HashMap();

    public PurchaseEvent(String state, String itemId, String orderId, String token, String itemType, Date purchaseTime) {
        this.state = state;
        this.itemId = itemId;
        this.orderId = orderId;
        this.token = token;
        this.itemType = itemType;
        this.purchaseTime = purchaseTime;
    }

    /** The purchase flow's event: the app, provider, price and locale come with it. */
    public PurchaseEvent(Date purchaseTime, String appVersion, String provider, String appId, String clientId,
            String itemId, String price, String currency, String state, String sdkVersion, String orderId,
            String country, String language) {
        // This constructor takes no token or item type, so both stay null.
        this(state, itemId, orderId, null, null, purchaseTime);
        // The names and values arrays are matched by index, so a new field must go at the same
        // position in both.
        String[] names = {"appVersion", "provider", "appId", "clientId", "price", "currency", "sdkVersion", "country", "language"};
        String[] values = {appVersion, provider, appId, clientId, price, currency, sdkVersion, country, language};
        for (int i = 0; i < names.length; i++) {
            flowParameters.put(names[i], values[i]);
        }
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
        // A null purchaseTime is sent as the time these parameters are built.
        parameters.put("purchaseTime", getSimpleDateFormat(purchaseTime));
        // Added last; its keys do not overlap the core ones, so nothing is replaced.
        parameters.putAll(flowParameters);
        return parameters;
    }
}
