/*
 * Error-aware flow state named by FLOW_NAME whose transition list is a TransitionTable built once
 * for this flow and returned on each call.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import java.util.List;

import com.solsalor.client.sunshine.state.AbstractErrorState;

public class PurchaseFlow extends AbstractErrorState {

	public static final String FLOW_NAME = "operator-billing-purchaseflow";
	
	private final List transitions;
	
	public PurchaseFlow() {
		transitions = new TransitionTable(this);	
	}
	
	@Override
	public List getTransitions() {
		return transitions;
	}

}
