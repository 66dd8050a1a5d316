package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface Constants {

	// type ids
	public static final Integer BILLING_ERROR_MESSAGE = 30;
	public static final Integer COUNTER_RECORD_ID = 31;
	public static final Integer OBB_EXPANSION_INFO_TYPE_ID = 32;
	public static final Integer OBB_INFO_TYPE_ID = 33;
	public static final Integer PURCHASE_REQUEST_MESSAGE = 34;
	public static final Integer PURCHASE_RESULT_MESSAGE = 35;
	public static final Integer RESULT_CODE_MESSAGE = 36;
	public static final Integer SDK_BILLING_MESSAGE = 37;
	public static final Integer SDK_SET_BILLING_MESSAGE = 38;
	public static final Integer SELECTION_RECORD_ID = 39;
	public static final Integer STATE_RECORD_ID = 40;
	public static final Integer STATUS_RECORD_ID = 41;
	public static final Integer TYPE_INT_MESSAGE = 42;
	public static final Integer TYPE_INT_MESSAGE_BASE = 43;
	public static final Integer TYPE_LICENCE_BLOB = 44;
	public static final Integer TYPE_LICENCE_COLLECTION = 45;
	public static final Integer TYPE_LICENCE_DATA = 46;
	public static final Integer TYPE_LICENCE_DETAIL = 47;
	public static final Integer TYPE_LICENCE_FULL = 48;
	public static final Integer TYPE_LICENCE_LIST = 49;
	public static final Integer TYPE_LICENCE_SUMMARY = 50;

	// record-store keys
	public static final Integer KEY_ALIAS = PropertyKeys.VALUE_458770;
	public static final Integer KEY_ALTERNATE_CHANNEL_ID = PropertyKeys.VALUE_458771;
	public static final Integer KEY_CHANNEL_ID = PropertyKeys.VALUE_458772;
	public static final Integer KEY_CONSUMER_ID = PropertyKeys.VALUE_458773;
	public static final Integer KEY_COUNT = PropertyKeys.VALUE_458774;
	public static final Integer KEY_IMSI = PropertyKeys.VALUE_458775;
	public static final Integer KEY_LANGUAGE = PropertyKeys.VALUE_458777;
	public static final Integer KEY_NAME = PropertyKeys.VALUE_458778;
	public static final Integer KEY_ORIGIN = PropertyKeys.VALUE_458779;
	public static final Integer KEY_ORIGIN_CID = PropertyKeys.VALUE_458782;
	public static final Integer KEY_PROMO = PropertyKeys.VALUE_458783;
	public static final Integer KEY_SESSION_ID = PropertyKeys.VALUE_458784;
	public static final Integer KEY_TERMINAL_ID = PropertyKeys.VALUE_458785;
	public static final Integer KEY_TIMESTAMP = PropertyKeys.VALUE_458787;
	public static final Integer KEY_TYPE = PropertyKeys.VALUE_458788;
	public static final Integer OBB_LEVEL_FALLBACK_KEY = PropertyKeys.VALUE_458789;
	public static final Integer OBB_LEVEL_KEY = PropertyKeys.VALUE_458791;

	// record-store keys under another name
	public static final Integer CHANNEL_ID = KEY_CHANNEL_ID;
	public static final Integer CONSUMER_ID = KEY_CONSUMER_ID;
	public static final Integer KEY_COUNTRY = PropertyKeys.COUNTRY;
}
