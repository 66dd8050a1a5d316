/*
 * Enumerates selection-flow events, each tied to a fixed string id that getId returns. Callers
 * resolve an event by its constant name through fromName, or by its id through fromId, which scans
 * a copy of the constants.
 */
package com.solsalor.shared.sunshine.event;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum SelectionEvent implements Identifiable {

	USE_CURRENT("useCurrent"),
	SKIP_SELECT("skipSelect"),
	SELECT_SUPPORTED("select"),
	LANGUAGE_SELECTED("languageSelected"),
	
	UPDATE_FAILED("updateFailed"),
	UPDATE_SUCCESS("updateSuccess"),
	ACKNOWLEDGE_UPDATE_FAIL("acknowledgeUpdateFail"),
	
	CHARON_MODULE("charonModule"),
	FREEMIUM_MODULE("freemiumModule"),
	
	LANGUAGE_SET("languageSet");
	
	private String value;

	private SelectionEvent(final String value) {
		this.value = value;
	}
	
	/**
	 * Matches the constant name, such as USE_CURRENT, not the id; Enum.valueOf throws
	 * IllegalArgumentException on an unknown name.
	 */
	public static SelectionEvent fromName(final String name) {
		return Enum.valueOf(SelectionEvent.class, name);
	}
	
	/**
	 * The array returned is a copy, so writing to it does not change later results.
	 */
	public static SelectionEvent[] copyValues() {
		return values().clone();
	}

	/**
	 * Linear search on the id, so "select" gives SELECT_SUPPORTED; since value.equals(null) is
	 * false, a null or unmatched id ends in IllegalArgumentException.
	 */
	public static SelectionEvent fromId(final String id) {
		for(SelectionEvent language: copyValues()) {
			if(language.value.equals(id)) {
				return language;
			}
		}
		throw new IllegalArgumentException("No LanguageSelectEvent exists with id '" + id + "'");
	}
	
	@Override
	public String getId() {
		return value;
	}
}
