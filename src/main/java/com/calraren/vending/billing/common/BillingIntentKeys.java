/*
 * String keys for the response code, purchase data, signature and buy intent, kept as shared
 * constants.
 */
package com.calraren.vending.billing.common;

public class BillingIntentKeys {

    public static final String responseCodeKey = "RESPONSE_CODE";
    public static final String purchaseDataKey = "INAPP_PURCHASE_DATA";
    public static final String signatureKey = "INAPP_DATA_SIGNATURE";
    public static final String buyIntentKey = "BUY_INTENT";

}
