package com.solsalor.shared;

/**
 * Type ids are unique across the id holders and clear of DefaultActionFactory's 0-20. A binding
 * key is the id of the class bound with it. Record-store keys point into PropertyKeys, and a key
 * read under several names is one value.
 */
public interface ActionIds {

	// type ids
	public static final Integer DEFAULT = 21;
	public static final Integer EMPTY_V310 = 22;
	public static final Integer EMPTY_V340 = 23;
	public static final Integer ID = 24;
	public static final Integer NESTED = 25;
	public static final Integer NESTED_MAP = 26;
	public static final Integer NO_OP = 27;
	public static final Integer PREFIX = 28;
	public static final Integer STRING = 29;
}
