/*
 * Holds the string keys, status values, provider id and request parameter name used by the Fortumo
 * billing code, all as public static constants.
 */
package com.solsalor.plugin.billing.sdk.fortumo.shared;

public class FortumoConstants {
    public static final String KEY_PRODUCTNAME = "productName";

    public static final String KEY_DISPLAYSTRING = "displayString";
    public static final String KEY_PRICEAMOUNT = "priceAmount";
    public static final String KEY_PRICECURRENCY = "priceCurrency";
    public static final String KEY_TYPE = "type";

    /**
     * Configuration key names for the service id and the two secret values; the keys themselves
     * hold no secrets.
     */
    public static final String KEY_SERVICE_ID = "serviceId";
    public static final String KEY_SERVER_SECRET = "serverSecret";
    public static final String KEY_SERVICE_SECRET = "serviceSecret";


    public static final String KEY_PURCHASE_STATUS = "purchaseStatus";

    public static final String FORTUMO_STATUS_OK = "ok";
    public static final String FORTUMO_STATUS_FAILED = "failed";
    public static final String FORTUMO_STATUS_PENDING = "pending";

    public static final String PROVIDER_ID_FORTUMO = "fortumo";

    public static final String PARAM_BILLING_STATUS = "billing_status";
}
