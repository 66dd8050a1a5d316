package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface StepKeys {

	// type ids
	public static final Integer ADD_PURCHASE = 122;
	public static final Integer BILLING_FLOW_DATA = 123;
	public static final Integer FLOW_STATE_RECORD = 125;
	public static final Integer FLOW_STEP_RESULT = 128;
	public static final Integer PURCHASE_DATA_HOLDER = 129;
	public static final Integer PURCHASE_FLOW_INFO = 131;
	public static final Integer PURCHASE_FLOW_REQUEST = 132;
	public static final Integer CANCEL_PURCHASE_TICKET = 133;
	public static final Integer FLOW_ACTION = 134;

	// registry bindings, each the id of the class bound with it
	public static final Integer CLEAR_CACHE = Constants.BILLING_ERROR_MESSAGE;
	public static final Integer CONSUME_PURCHASE = ElementIds.CA_CONSUME_PURCHASE_ACTION;
	public static final Integer DELIVER_PURCHASE_RESULT = Constants.PURCHASE_RESULT_MESSAGE;
	public static final Integer DELIVER_PURCHASE_RESULT_ACTION = ProtocolIds.DELIVER_PURCHASE_RESULT;
	public static final Integer EMPTY_FLOW = Ids.EMPTY_FLOW;
	public static final Integer FLOW_STEP_DATA_KEY = ProtocolIds.LEGACY_EMPTY_FLOW_B;
	public static final Integer FLOW_STEP_INFO_KEY = ProtocolIds.LEGACY_EMPTY_FLOW_D;
	public static final Integer INTEGER_VALUE = ElementIds.CA_INT;
	public static final Integer KEY_VALUE_BUNDLE = FieldIds.KEY_VALUE_BUNDLE;
	public static final Integer LEGACY_FORTUMO_PURCHASE = PropertyKeys.LEGACY_FORTUMO_PURCHASE_RESULT_ACTION;
	public static final Integer MO_IDENTIFICATION = ProtocolIds.EMPTY_FLOW_C;
	public static final Integer OPERATOR_GATEWAY_PURCHASE_EVENT = Keys.GATEWAY_PURCHASE_EVENT;
	public static final Integer OPERATOR_IDENTIFICATION = ProtocolIds.EMPTY_FLOW_B;
	public static final Integer OPERATOR_IDENTIFIED_EVENT = Keys.USER_IDENTIFIED_EVENT;
	public static final Integer OPERATOR_PURCHASE_REQUEST_EVENT = Keys.PURCHASE_REQUEST_EVENT;
	public static final Integer OPERATOR_WEB_SERVICE_EVENT = Keys.WEB_SERVICE_EVENT;
	public static final Integer PAYLOAD_FLOW = Ids.PAYLOAD_FLOW;
	public static final Integer POPULATE_ITEM_MAPPING_CACHE = ElementIds.CA_NESTED_MAP;
	public static final Integer PRIORITY_IDS = ElementIds.CND_GET_PRIORITY_IDS;
	public static final Integer PURCHASE_DETAILS = PropertyKeys.PURCHASE_DETAILS_ACTION;
	public static final Integer PURCHASE_DETAILS_FLOW = Ids.PURCHASE_DETAILS_FLOW;
	public static final Integer PURCHASE_FLOW_DATA = TypeIds.PURCHASE_FLOW_DATA;
	public static final Integer PURCHASE_FLOW_PURCHASE_DATA = Keys.PRODUCT_PURCHASE;
	public static final Integer PURCHASE_FLOW_RECORD = Keys.PURCHASE_CONFIRMATION;
	public static final Integer PURCHASE_FLOW_REQUEST_DATA = Keys.PURCHASE_REQUEST;
	public static final Integer PURCHASE_FLOW_SUCCESS_DATA = Keys.PURCHASE_RESPONSE;
	public static final Integer PURCHASE_FLOW_USER_DATA = Keys.USER_IDENTITY;
	public static final Integer PURCHASE_REQUEST = Constants.PURCHASE_REQUEST_MESSAGE;
	public static final Integer PURCHASE_REQUEST_ASSIGNER = ProtocolIds.PURCHASE_TICKET;
	public static final Integer PURCHASE_REQUEST_ITEM = ProtocolIds.PURCHASE_ITEM;
	public static final Integer PURCHASE_RESULT_DATA = Keys.PURCHASE_RESULT_EVENT;
	public static final Integer PURCHASE_STATE_FLOW = Ids.PURCHASE_STATE_FLOW;
	public static final Integer PURCHASE_TICKET_IDS = PropertyKeys.PURCHASE_TICKET_IDS_ACTION;
	public static final Integer PURCHASE_TICKET_RESULT = Constants.RESULT_CODE_MESSAGE;
	public static final Integer PURCHASE_DATA_RECORD = ElementIds.CA_CONSUME_PURCHASE;
	public static final Integer PUSH_REGISTRATION = MessageTypes.PUSH_REGISTRATION;
	public static final Integer SDK_BILLING_ACTION = Constants.SDK_BILLING_MESSAGE;
	public static final Integer SDK_SET_BILLING_PROVIDER = Constants.SDK_SET_BILLING_MESSAGE;
	public static final Integer SINGLE_INT = ElementIds.STATE_ACTION_INT;
	public static final Integer SELECTION_RECORD = Constants.SELECTION_RECORD_ID;
	public static final Integer STRING_LIST = SharedConstants.TYPE_STRING_LIST;
	public static final Integer UPDATE_ACTIVE_SDKS = ElementIds.CA_SET_STRING;
	public static final Integer VALIDATE_PURCHASE_REQUEST = ElementIds.CA_PURCHASE_REQUEST;
	public static final Integer VALIDATE_PURCHASE_RESULT = Keys.OPERATOR_REQUEST_EVENT;
}
