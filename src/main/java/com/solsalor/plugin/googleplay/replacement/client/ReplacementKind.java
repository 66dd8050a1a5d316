/*
 * Lists replacement kinds as Identifiable values; DUMMY, with id "dummy", is used by
 * ReplacementWrapperFlow. fromName matches constant names like "DUMMY", not ids.
 */
package com.solsalor.plugin.googleplay.replacement.client;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum ReplacementKind implements Identifiable {

	DUMMY("dummy");
	
	private String replacementId;

	private ReplacementKind(String replacementId) {
		this.replacementId = replacementId;
	}

	public static ReplacementKind fromName(final String name) {
		return Enum.valueOf(ReplacementKind.class, name);
	}

	public static ReplacementKind[] getAll() {
		return values().clone();
	}
	
	@Override
	public String getId() {
		return replacementId;
	}


}
