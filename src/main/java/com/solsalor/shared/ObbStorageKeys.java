package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface ObbStorageKeys {

	// record-store keys
	public static final Integer OBB_DATA = SharedKeys.OBB_STATUS;
}
