package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface RecordKeys {

	// type ids
	public static final Integer INTERSTITIAL_KEY = 97;

	// record-store keys
	public static final Integer APP_ID_KEY = PropertyKeys.VALUE_458834;
	public static final Integer APP_VERSION_KEY = PropertyKeys.VALUE_458835;
	public static final Integer CLIENT_ID_KEY = PropertyKeys.VALUE_458836;
	public static final Integer COLORS = PropertyKeys.VALUE_458837;
	public static final Integer ENCRYPTION_ENABLED = PropertyKeys.VALUE_458838;
	public static final Integer FALLBACK_APP_VERSION_KEY = PropertyKeys.VALUE_458840;
	public static final Integer LABEL_TEXT = PropertyKeys.VALUE_458841;
	public static final Integer MAP_KEY = PropertyKeys.VALUE_458842;
	public static final Integer PRIMARY_COLOR = PropertyKeys.VALUE_458843;
	public static final Integer SECONDARY_COLOR = PropertyKeys.VALUE_458845;
	public static final Integer SIGNING_KEY = PropertyKeys.VALUE_458846;
	public static final Integer STRINGS = PropertyKeys.VALUE_458847;
	public static final Integer TEXT_COLOR = PropertyKeys.VALUE_458848;
	public static final Integer USER_ID = PropertyKeys.VALUE_458849;

	// record-store keys under another name
	public static final Integer CHANNEL_ID = Constants.KEY_CHANNEL_ID;
}
