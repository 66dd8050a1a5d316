package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface SharedConstants {

	// type ids
	public static final Integer TYPE_COMPOSITE_RECORD = 98;
	public static final Integer TYPE_FLOW_ELEMENT_INFO = 99;
	public static final Integer TYPE_GROUPED_STRINGS = 100;
	public static final Integer TYPE_KEYED_RECORD = 101;
	public static final Integer TYPE_NAMED_RECORD = 102;
	public static final Integer TYPE_ORIENTATION_RANGE = 103;
	public static final Integer TYPE_PURCHASE_BATCH = 104;
	public static final Integer TYPE_PURCHASE_BATCH_V3 = 105;
	public static final Integer TYPE_STRING_LIST = 106;

	// record-store keys
	public static final Integer KEY_CODE = PropertyKeys.VALUE_458852;
	public static final Integer KEY_DESCRIPTION = PropertyKeys.VALUE_458853;
	public static final Integer KEY_ENABLED = PropertyKeys.VALUE_458854;
	public static final Integer KEY_INDEX = PropertyKeys.VALUE_458855;
	public static final Integer KEY_LABEL = PrefKeys.USER_LANG;
	public static final Integer KEY_NAME = PropertyKeys.VALUE_458857;
	public static final Integer KEY_NUMBER = PropertyKeys.VALUE_458858;
	public static final Integer KEY_NUMBER_FALLBACK = PropertyKeys.VALUE_458859;
	public static final Integer KEY_STATUS = PropertyKeys.VALUE_458860;
	public static final Integer KEY_TEXT = PropertyKeys.VALUE_458861;
	public static final Integer KEY_TOKEN = PropertyKeys.VALUE_458862;
}
