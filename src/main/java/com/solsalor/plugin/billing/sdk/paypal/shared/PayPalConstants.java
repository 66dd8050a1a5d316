/*
 * Declares the PayPal plugin's fixed strings: its plugin id, a purchase parameter key,
 * configuration keys, keys for stored payment fields, and payment state names. The class only
 * holds constants and has no behaviour, so a change to a value here changes every lookup made with
 * that constant.
 */
package com.solsalor.plugin.billing.sdk.paypal.shared;

public class PayPalConstants {
	
	public static final String PLUGIN_ID = "paypal";
	
	public static final String PURCHASE_PARAM_KEY_PAYMENT_JSON = "payment_json";

    /**
     * Every configuration key in this group starts with "paypal-", which keeps them apart from
     * keys of other plugins held in the same settings store.
     */
    public static final String KEY_CLIENT_ID = "paypal-client-id";
    public static final String KEY_SECRET = "paypal-secret";
    public static final String KEY_ENVIRONMENT = "paypal-environment";
    public static final String KEY_BASE_URL = "paypal-api-base-url";
    public static final String KEY_SALE_URL_PATH = "paypal-api-sale-path";
    public static final String KEY_AUTH_URL_PATH = "paypal-api-auth-path";
    public static final String KEY_REFUND_URL_PATH = "paypal-api-refund-path";
    
    public static final String KEY_PAY_VERIFY_URL_PATH = "paypal-api-pay-verify-path";
    public static final String KEY_ENABLE_CREDIT_CARD = "paypal-enable-credit-card";
    public static final String KEY_WEBHOOK_ID = "paypal-webhook-id";
    
	/**
	 * Payment field keys use lowercase snake case, unlike the dashed configuration keys above.
	 */
	public static final String PAYMENT_KEY_CREATED_DATE = "created_date";
	public static final String PAYMENT_KEY_PAYMENT_ID = "payment_id";
	public static final String PAYMENT_KEY_SALE_ID = "sale_id";
	public static final String PAYMENT_KEY_AMOUNT = "amount";
	public static final String PAYMENT_KEY_CURRENCY = "currency";
	public static final String PAYMENT_KEY_STATUS = "status";
	public static final String PAYMENT_KEY_INVOICE_NUMBER = "invoice_number";
	
	/**
	 * State names are uppercase and exact; string comparison with equals is case-sensitive, so
	 * "completed" would not match.
	 */
	public static final String PAYMENTSTATE_COMPLETED = "COMPLETED";
    public static final String PAYMENTSTATE_REFUNDED = "REFUNDED";
    public static final String PAYMENTSTATE_PARTIALLY_REFUNDED = "PARTIALLY_REFUNDED";
    public static final String PAYMENTSTATE_PENDING = "PENDING";
    
    public static final String PAYMENTSTATE_DENIED = "DENIED";
}
