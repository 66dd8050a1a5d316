/*
 * Flow handler whose page is the fixed child challenge failure screen from OperatorScreen; all
 * other behaviour comes from BaseFlowHandler.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

/**
 * Handler showing the child challenge failure page.
 * 
 */
public class ChildChallengeFailureHandler extends BaseFlowHandler {

	@Override
	protected TextPair createPage() {
		return OperatorScreen.CHILD_CHALLENGE_FAILURE;
	}

}
