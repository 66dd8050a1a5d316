package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface ProtocolIds {

	// type ids
	public static final Integer DELIVER_PURCHASE_RESULT = 90;
	public static final Integer EMPTY_FLOW_B = 91;
	public static final Integer EMPTY_FLOW_C = 92;
	public static final Integer LEGACY_EMPTY_FLOW_B = 93;
	public static final Integer LEGACY_EMPTY_FLOW_D = 94;
	public static final Integer PURCHASE_ITEM = 95;
	public static final Integer PURCHASE_TICKET = 96;

	// record-store keys
	public static final Integer LISTENER_KEY = PropertyKeys.VALUE_458828;
	public static final Integer NETWORK_TYPE_KEY = PropertyKeys.VALUE_458829;
	public static final Integer STATUS_LISTENER_KEY = PropertyKeys.VALUE_458830;
}
