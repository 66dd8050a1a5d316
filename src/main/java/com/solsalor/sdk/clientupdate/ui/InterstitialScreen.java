/*
 * Lists the three update interstitials. Every constant reports the shared "client-update" tag as
 * its primary text and its own label as its secondary text.
 */
package com.solsalor.sdk.clientupdate.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum InterstitialScreen implements TextPair {

	DOWNLOAD_STARTED("downloadStarted"),
	OPTIONAL_UPDATE("optionalUpdate"),
	MANDATORY_UPDATE("mandatoryUpdate");
	
	private static final String TAG = "client-update";
	private String label;
	
	private InterstitialScreen(String label) {
		this.label = label;
	}

	/**
	 * Expects the constant name, such as "OPTIONAL_UPDATE", not the label "optionalUpdate". An
	 * unknown name makes Enum.valueOf throw IllegalArgumentException.
	 */
	public static InterstitialScreen fromName(String name) {
		return Enum.valueOf(InterstitialScreen.class, name);
	}
	
	/**
	 * Returns an fresh array of all values. Subsequent modifications to 
	 * the array won't be visible by other users.
	 */
	public static InterstitialScreen[] allValues() {
		return values().clone();
	}
	
	@Override
	public String getPrimaryText() {
		return TAG;
	}

	@Override
	public String getSecondaryText() {
		return label;
	}

}
