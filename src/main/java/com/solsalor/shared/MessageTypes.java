package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface MessageTypes {

	// type ids
	public static final Integer FORWARD_EVENT = 121;
	public static final Integer PREFERENCE_WRITE = 120;
	public static final Integer PUSH_REGISTRATION = 119;

	// registry bindings, each the id of the class bound with it
	public static final Integer CERTIFICATE_VALIDATION = Ids.CERTIFICATE_VALIDATION_ACTION_ID;
	public static final Integer COMPOSITE_RECORD = SharedConstants.TYPE_COMPOSITE_RECORD;
	public static final Integer GROUPED_STRINGS = SharedConstants.TYPE_GROUPED_STRINGS;
	public static final Integer ID_ACTION = ActionIds.ID;
	public static final Integer IMAGE_INFO_MODULE = Ids.IMAGE_INFO_MODULE_ID;
	public static final Integer INTERSTITIAL_ITEM = RecordKeys.INTERSTITIAL_KEY;
	public static final Integer ITEM_LIST = Ids.ITEM_LIST_ACTION;
	public static final Integer KEY_VALUE_BUNDLE = FieldIds.KEY_VALUE_BUNDLE;
	public static final Integer MARKER = Ids.MARKER_ACTION;
	public static final Integer MODULE_REFERENCE = Ids.MODULE_REFERENCE_ID;
	public static final Integer NESTED_MAP = ActionIds.NESTED_MAP;
	public static final Integer OBB_EXPANSION_INFO = Constants.OBB_EXPANSION_INFO_TYPE_ID;
	public static final Integer PARTNER_PURCHASE = FieldIds.PARTNER_PURCHASE;
	public static final Integer TRANSCODABLE_MAP_MODULE = Ids.TRANSCODABLE_MAP_MODULE_ID;
	public static final Integer TYPED_TRANSCODABLE = Ids.TYPED_TRANSCODABLE_ID;
	public static final Integer VALIDATION_RESULT = Ids.VALIDATION_RESULT_ACTION_ID;
}
