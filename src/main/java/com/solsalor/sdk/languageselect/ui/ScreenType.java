/*
 * Keys the three language-select screens; each constant shares the primary text "language-select"
 * and carries its own identifier as secondary text.
 */
package com.solsalor.sdk.languageselect.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum ScreenType implements TextPair {
	
	SELECTOR("selector"),
	NO_CONNECTION("noConnection"),
	PROGRESS_DIALOG("progressDialog");
	
	
	private static final String moduleName = "language-select";

	private String identifier;

	ScreenType(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Matches constant names such as "NO_CONNECTION", not identifiers such as "noConnection".
	 */
	public static ScreenType fromName(String name) {
		return Enum.valueOf(ScreenType.class, name);
	}

	public static ScreenType[] copyValues() {
		return values().clone();
	}

	@Override
	public String getPrimaryText() {
		return moduleName;
	}

	@Override
	public String getSecondaryText() {
		return identifier;
	}

}
