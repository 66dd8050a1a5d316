/*
 * Names shared by the Paymentwall plugin: its plugin id, the result property key, and request or
 * data parameter names.
 */
package com.solsalor.plugin.billing.sdk.paymentwall.shared;

public final class PaymentwallConstants {
    public static final String PLUGIN_ID = "billing-sdk-paymentw";

    public static final String PURCHASE_RESULT = "paymentwallPurchaseResult";
    public static final String REQUEST_PARAMETER_TICKET_ID = "ticket_id";

    public static final String COUNTRY_CODE = "country_code";
    public static final String PRODUCT_PRICE = "product_price";
}
