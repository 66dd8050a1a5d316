package com.solsalor.sdk.billing.operator.common.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

/**
 * Every screen shares the primary text "operator-billing-purchaseflow". The key is the secondary
 * text, and changing its spelling changes the text that is looked up.
 */
public enum OperatorScreen implements TextPair {
	/** Purchase details. */
	PURCHASE_DETAILS("purchseDetails"),
	/** Child challenge start. */
	CHILD_CHALLENGE("childChallenge"),
	/** Child challenge succeeded. */
	CHILD_CAHLLENGE_SUCCESS("childChallengeSuccess"),
	/** Child challenge failed. */
	CHILD_CHALLENGE_FAILURE("childChallengeFailure"),
	/** Purchase terms. */
	TERMS("terms"),
	/** Progress dialog. */
	PROGRESS_DIALOG("progressDialog"),
	/** Purchase confirmation dialog. */
	PURCHASE_CONFIRMATION("purchaseConfirmation");

	private OperatorScreen(String key) {
		this.key = key;
	}

	/**
	 * This is the same flow name the activity starts.
	 */
	@Override
    public String getPrimaryText() {
		return "operator-billing-purchaseflow";
	}

	@Override
    public String getSecondaryText() {
		return key;
	}

	private final String key;
}
