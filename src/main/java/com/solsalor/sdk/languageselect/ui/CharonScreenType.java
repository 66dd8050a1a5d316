/*
 * Single-constant enum naming a screen whose primary text is "language-select" and whose secondary
 * text is "charonSelector".
 */
package com.solsalor.sdk.languageselect.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum CharonScreenType implements TextPair {
	CHARON_LANG_SELECT_IDENTIFIER("charonSelector");

	private final String identifier;

	CharonScreenType(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Looks up by constant name, so "CHARON_LANG_SELECT_IDENTIFIER" works but "charonSelector"
	 * throws IllegalArgumentException.
	 */
	public static CharonScreenType fromName(String name) {
		return Enum.valueOf(CharonScreenType.class, name);
	}

	public static CharonScreenType[] copyValues() {
		return values().clone();
	}

	@Override
	public String getPrimaryText() {
		return "language-select";
	}

	@Override
	public String getSecondaryText() {
		return identifier;
	}
}
