package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface ElementIds {

	// type ids
	public static final Integer CA_CONSUME_PURCHASE = 51;
	public static final Integer CA_CONSUME_PURCHASE_ACTION = 52;
	public static final Integer CA_INT = 53;
	public static final Integer CA_NESTED_MAP = 54;
	public static final Integer CA_PURCHASE_REQUEST = 55;
	public static final Integer CA_SET_STRING = 56;
	public static final Integer CND_GET_PRIORITY_IDS = 57;
	public static final Integer STATE_ACTION_INT = 58;
	public static final Integer SUBSCRIPTION_INFO = 59;

	// record-store keys under another name
	public static final Integer CHANNEL_ID = Constants.KEY_CHANNEL_ID;
	public static final Integer CONSUMER_ID = Constants.KEY_CONSUMER_ID;
	public static final Integer FALLBACK_CHANNEL_ID = Constants.KEY_ALTERNATE_CHANNEL_ID;
}
