package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface Keys {

	// type ids
	public static final Integer GATEWAY_PURCHASE_EVENT = 108;
	public static final Integer OPERATOR_REQUEST_EVENT = 109;
	public static final Integer PRODUCT_PURCHASE = 114;
	public static final Integer PURCHASE_CONFIRMATION = 115;
	public static final Integer PURCHASE_REQUEST = 116;
	public static final Integer PURCHASE_REQUEST_EVENT = 110;
	public static final Integer PURCHASE_RESPONSE = 117;
	public static final Integer PURCHASE_RESULT_EVENT = 111;
	public static final Integer USER_IDENTIFIED_EVENT = 112;
	public static final Integer USER_IDENTITY = 118;
	public static final Integer WEB_SERVICE_EVENT = 113;

	// record-store keys
	public static final Integer CURRENCY = PropertyKeys.VALUE_458813;
	public static final Integer FALLBACK_QUANTITY = PropertyKeys.VALUE_458814;
	public static final Integer KEY_COUNT = PropertyKeys.VALUE_458815;
	public static final Integer KEY_CURRENT = PropertyKeys.VALUE_458816;
	public static final Integer KEY_TEXT = PropertyKeys.VALUE_458817;
	public static final Integer KEY_TEXT_VALUE = PropertyKeys.VALUE_458818;
	public static final Integer PRODUCT_ID = PropertyKeys.VALUE_458819;
	public static final Integer QUANTITY = PropertyKeys.VALUE_458820;
	public static final Integer RECEIPT_ID = PropertyKeys.VALUE_458821;

	// record-store keys under another name
	public static final Integer KEY_INDEX = SharedConstants.KEY_INDEX;
}
