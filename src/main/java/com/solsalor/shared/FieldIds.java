package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface FieldIds {

	// type ids
	public static final Integer BILLING_INFO = 60;
	public static final Integer KEY_VALUE_BUNDLE = 61;
	public static final Integer LEGACY_ORDER = 62;
	public static final Integer PARTNER_PURCHASE = 63;
	public static final Integer PRODUCT_INFO = 64;
	public static final Integer PRODUCT_LIST = 65;
	public static final Integer PURCHASE_RECORD = 66;
	public static final Integer TRANSACTION = 67;

	// record-store keys
	public static final Integer KEY_CMS_ID = PropertyKeys.VALUE_458792;
	public static final Integer KEY_CURRENCY = PropertyKeys.VALUE_458793;
	public static final Integer KEY_EXPIRY = PropertyKeys.VALUE_458794;
	public static final Integer KEY_LABEL = PropertyKeys.VALUE_458795;
	public static final Integer KEY_LEVEL = PropertyKeys.VALUE_458800;
	public static final Integer KEY_PARTNER = PropertyKeys.VALUE_458801;
	public static final Integer KEY_RANK = PropertyKeys.VALUE_458802;
	public static final Integer KEY_REFERENCE = PropertyKeys.VALUE_458803;
	public static final Integer KEY_REGION = PropertyKeys.VALUE_458804;
	public static final Integer KEY_SKU = PropertyKeys.VALUE_458805;
	public static final Integer KEY_SLOT = PropertyKeys.VALUE_458806;
	public static final Integer KEY_TITLE = PropertyKeys.VALUE_458807;
	public static final Integer KEY_TOKEN = PropertyKeys.VALUE_458808;

	// record-store keys under another name
	public static final Integer KEY_CHANNEL_ID = Constants.KEY_CHANNEL_ID;
	public static final Integer KEY_CODE = SharedConstants.KEY_CODE;
}
