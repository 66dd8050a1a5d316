/*
 * Holds the child challenge settings and a countdown of purchases; canPurchase is true only while
 * the challenge is enabled, not disabled, and the countdown is below one.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

public class ChildChallengeConfig {
	
	private boolean childChallengeEnabled;
	private int purchasesPerChallenge;
	private boolean active;
	private int purchasesRemaining;
	
	public ChildChallengeConfig(boolean childChallengeEnabled, int purchasesPerChallenge) {
		this.active = true;
		// Starting at 0 makes canPurchase true on first use when enabled.
		this.purchasesRemaining = 0;
		this.childChallengeEnabled = childChallengeEnabled;
		this.purchasesPerChallenge = purchasesPerChallenge;
	}
	
	public boolean canPurchase() {		
		// Example: with purchasesPerChallenge 3, a reset gives 3 and returns false; three
		// consumePurchase calls reach 0 and it returns true again.
		return childChallengeEnabled && active && purchasesRemaining < 1;
	}
	
	public void resetPurchasesRemaining() {
		this.purchasesRemaining = this.purchasesPerChallenge;
	}
	
	public void consumePurchase() {
		this.purchasesRemaining--;
	}
	
	public void disable() {
		this.active = false;
	}
}
