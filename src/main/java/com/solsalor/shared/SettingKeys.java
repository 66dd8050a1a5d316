package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface SettingKeys {

	// record-store keys
	public static final Integer BILLING_SUPPORTED_CHECK_TIME = PropertyKeys.VALUE_458850;
	public static final Integer TRANSLATION_ENABLED = PropertyKeys.VALUE_458851;

	// record-store keys under another name
	public static final Integer CHANNEL_ID = Constants.KEY_CHANNEL_ID;
	public static final Integer CHANNEL_ID_KEY = Constants.KEY_CHANNEL_ID;
	public static final Integer CONSUMER_ID = Constants.KEY_CONSUMER_ID;
	public static final Integer CONSUMER_ID_KEY = Constants.KEY_CONSUMER_ID;
	public static final Integer COUNTRY = PropertyKeys.COUNTRY;
	public static final Integer LANGUAGE = Constants.KEY_LANGUAGE;
}
