/*
 * Shared constants for string keys, so every caller spells them the same way. They come in three
 * blocks: product fields, purchase record fields, and the nonce, orders and notification keys.
 */
package com.calraren.vending.billing.common;

public class PurchaseKeys {

    public static final String productIdKey = "productId";
    public static final String typeKey = "type";
    public static final String priceKey = "price";
    public static final String titleKey = "title";
    public static final String descriptionKey = "description";

    public static final String orderIdKey = "orderId";
    public static final String packageNameKey = "packageName";
    public static final String purchaseTimeKey = "purchaseTime";
    public static final String purchaseStateKey = "purchaseState";
    public static final String developerPayloadKey = "developerPayload";
    public static final String purchaseTokenKey = "purchaseToken";
    public static final String signedByFlexionKey = "signedByFlexion";
    /**
     * Unlike the camel-case keys above, these two use snake_case. A lookup only matches if the key
     * is spelled exactly as written.
     */
    public static final String priceAmountMicrosKey = "price_amount_micros";
    public static final String priceCurrencyCodeKey = "price_currency_code";

    public static final String nonceKey = "nonce";
    public static final String ordersKey = "orders";
    public static final String notificationIdKey = "notificationId";

}
