package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface ConfigKeys {

	// record-store keys
	public static final Integer ALTERNATE_URL_KEY = PropertyKeys.VALUE_458763;
	public static final Integer BILLING_FIRST_CAPABILITY = PropertyKeys.VALUE_458764;
	public static final Integer BILLING_SECOND_CAPABILITY = PropertyKeys.VALUE_458765;
	public static final Integer CHANNEL = Constants.KEY_CONSUMER_ID;
	public static final Integer CONSUMER_TYPE = Constants.KEY_CHANNEL_ID;
	public static final Integer SERVER_URL_KEY = PropertyKeys.VALUE_458768;
	public static final Integer TIMEOUT_KEY = PropertyKeys.VALUE_458769;
}
