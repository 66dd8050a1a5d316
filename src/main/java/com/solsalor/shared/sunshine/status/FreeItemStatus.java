/*
 * Enumerates free-item states, each tied to a string id that getId returns.
 */
package com.solsalor.shared.sunshine.status;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum FreeItemStatus implements Identifiable {

	NO_FREE_ITEM("noFreeItem"),
	FREE_ITEM_AVAILABLE("freeItemAvailable"),
	OK("ok");

	private String value;

	private FreeItemStatus(final String value) {
		this.value = value;
	}
	
	/**
	 * Looks up by constant name, such as NO_FREE_ITEM, not by id; an unknown name makes
	 * Enum.valueOf throw.
	 */
	public static FreeItemStatus fromName(final String name) {
		return Enum.valueOf(FreeItemStatus.class, name);
	}
	
	public static FreeItemStatus[] copyValues() {
		return values().clone();
	}

	@Override
	public String getId() {
		return value;
	}
}
