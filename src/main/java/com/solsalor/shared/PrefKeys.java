package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface PrefKeys {

	// record-store keys
	public static final Integer CURRENT_SAMSUNG_PURCHASE = PropertyKeys.VALUE_458823;
	public static final Integer LAST_LOCALE_LANG = PropertyKeys.VALUE_458824;
	public static final Integer SUCCESSFUL_SAMSUNG_PURCHASES = PropertyKeys.VALUE_458826;
	public static final Integer USER_LANG = PropertyKeys.VALUE_458827;
}
