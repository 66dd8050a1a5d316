/*
 * Events that purchase-flow steps report to their listener. Each constant carries a string id, and
 * TransitionTable matches a step class plus that id to choose the next step.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum FlowEvent implements Identifiable {
	
	CONNECTED                 ("connected"),
	NO_CONNECTION             ("notConnected"),
	LANGUAGE_NOT_SET          ("languageNotSet"),
	INITIATE_PURCHASE         ("initiatePurchase"),
	DO_PURCHASE_CONFIRM       ("doPurchaseConfirm"),
	SHOW_TERMS                ("showTerms"),
	SHOW_PURCHASE_DETAILS     ("showPurchaseDetails"),
	DO_CHILD_CHALLENGE        ("doChildChallenge"),
	DO_CHILD_CHALLENGE_SUBMIT ("doChildChallengeSubmit"),
	DO_CHILD_CHALLENGE_SUCCESS("doChildChallengeSuccess"),
	DO_CHILD_CHALLENGE_FAILURE("doChildChallengeFailure"),
	PURCHASE_SUCCESS          ("purchaseSuccess"),
	PURCHASE_PENDING          ("purchasePending"),
	PURCHASE_CANCELED         ("puchaseCanceled"),
	PURCHASE_ERROR            ("purchaseError"),
	DISMISS_PURCHASE_CONFIRMATION("dismissPurchaseConfirmation"),
	BUY						  ("buy"),
	IDENTIFICATION_DONE		  ("identificationSuccess"),
	PREPARE_PURCHASE_ERROR	  ("preparePurchaseError"),
	PREPARE_PURCHASE_SUCCESS  ("preparePurchaseSuccess"),
	DO_MO_IDENTIFICATION	  ("doMoIdentification"),
	MO_IDENTIFICATION_ERROR	  ("moIdentificationError"),
	MO_IDENTIFICATION_SUCCESS ("moIdentificationSuccess");
	
	/**
	 * The id is not derived from the constant name: IDENTIFICATION_DONE has the id
	 * "identificationSuccess", so lookups by id must go through getId.
	 */
	private final String x; 
	
	private FlowEvent(String s) {
		x = s;
	}

	@Override
	public String getId() {
		return x;
	}
	
	/**
	 * Returns the object corresponding to the supplied name.
	 * 
	 * @param name the name whose corresponding object should be returned 
	 * @return the requested object
	 */
	public static FlowEvent byName(String name) {
		// Matches the constant name, not the id: byName("BUY") returns BUY, byName("buy") throws
		// IllegalArgumentException, and null throws NullPointerException.
		return Enum.valueOf(FlowEvent.class, name);
	}	
	
	/**
	 * Returns all symbolic constants.
	 * 
	 * @return all symbolic constants
	 */
	public static FlowEvent[] getAll() {
		// The constants come in declaration order, in an array the caller owns.
		return values().clone();
	}
}
