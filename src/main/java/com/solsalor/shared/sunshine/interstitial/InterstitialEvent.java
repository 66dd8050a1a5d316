/*
 * Lists interstitial-screen events, from button clicks to update decisions, each mapped to a fixed
 * string id that getId returns for the Identifiable contract.
 */
package com.solsalor.shared.sunshine.interstitial;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum InterstitialEvent implements Identifiable {
				
	UPDATE_CLICK("updateButtonClick"),
	CANCEL_CLICK("cancelButtonClick"),
	DISCO_CLICK("discoButtonClick"),

	EXIT("exit"),
	
	SKIP_INTERSTITIAL("skipInterstitial"),
	MANDATORY_UPDATE("mandatoryUpdate"),	
	OPTIONAL_UPDATE("optionalUpdate"),
	
	@Deprecated IDENTIFY_FAILED("identifyFailed");

	private String id;

	private InterstitialEvent(final String id) {
		this.id = id;
	}
	
	@Override
	public String getId() {
		return id;
	}
}
