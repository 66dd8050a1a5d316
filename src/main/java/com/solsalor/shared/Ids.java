package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface Ids {

	// type ids
	public static final Integer CERTIFICATE_VALIDATION_ACTION_ID = 68;
	public static final Integer EMPTY_ACTION = 69;
	public static final Integer EMPTY_FLOW = 70;
	public static final Integer FLAG_ACTION = 71;
	public static final Integer IMAGE_INFO_MODULE_ID = 72;
	public static final Integer ITEM_LIST_ACTION = 73;
	public static final Integer LAYOUT_ID_ACTION = 74;
	public static final Integer MARKER_ACTION = 75;
	public static final Integer MODULE_REFERENCE_ID = 76;
	public static final Integer PAYLOAD_FLOW = 77;
	public static final Integer PIN_CODE_ACTION = 78;
	public static final Integer PURCHASE_DETAILS_FLOW = 79;
	public static final Integer PURCHASE_STATE_FLOW = 80;
	public static final Integer SEQUENCE_ACTION = 81;
	public static final Integer SPACER_ACTION = 82;
	public static final Integer TRANSCODABLE_MAP_MODULE_ID = 83;
	public static final Integer TYPED_TRANSCODABLE_ID = 84;
	public static final Integer VALIDATION_RESULT_ACTION_ID = 85;
	public static final Integer VIEW_ACTION = 86;

	// record-store keys
	public static final Integer CODE = PropertyKeys.VALUE_458809;
	public static final Integer CONTAINER_FIRST = PropertyKeys.VALUE_65538;
	public static final Integer CONTAINER_FOURTH = PropertyKeys.VALUE_65539;
	public static final Integer CONTAINER_SECOND = PropertyKeys.VALUE_65540;
	public static final Integer CONTAINER_THIRD = PropertyKeys.VALUE_65541;
	public static final Integer DEFAULT_CONTENT = PropertyKeys.VALUE_65542;
	public static final Integer EMPTY_CONTENT = PropertyKeys.VALUE_65543;
	public static final Integer FALLBACK_CODE = PropertyKeys.VALUE_458810;
	public static final Integer GATEWAY_RESULT = PropertyKeys.VALUE_458811;
	public static final Integer HEADER_EMPTY = PropertyKeys.VALUE_65545;
	public static final Integer HEADER_FIRST = PropertyKeys.VALUE_65547;
	public static final Integer HEADER_LEFT = PropertyKeys.VALUE_65550;
	public static final Integer HEADER_LEFT_FIRST = PropertyKeys.VALUE_65551;
	public static final Integer HEADER_LEFT_HOME_FIRST = PropertyKeys.VALUE_65552;
	public static final Integer HEADER_RIGHT = PropertyKeys.VALUE_65553;
	public static final Integer HEADER_TOP = PropertyKeys.VALUE_65554;
	public static final Integer HEADER_TOP_FIRST = PropertyKeys.VALUE_65555;
	public static final Integer USER_ID = PropertyKeys.VALUE_458812;
	public static final Integer VIEW_TYPE_QUAD = PropertyKeys.VALUE_65556;
	public static final Integer VIEW_TYPE_QUAD_ALTERNATE = PropertyKeys.VALUE_65557;
	public static final Integer VIEW_TYPE_SINGLE = PropertyKeys.VALUE_65561;
	public static final Integer VIEW_TYPE_TRIPLE = PropertyKeys.VALUE_65562;

	// record-store keys under another name
	public static final Integer CHANNEL_ID = Constants.KEY_CHANNEL_ID;
	public static final Integer CONSUMER_ID = Constants.KEY_CONSUMER_ID;
}
