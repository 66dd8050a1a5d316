/*
 * Flow step shown after the child challenge is passed. It resets the remaining-purchase count in
 * the shared ChildChallengeConfig, then hands over to the base handler for the success page.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeSuccessHandler extends BaseFlowHandler {

	@Override
	protected TextPair createPage() {
		return OperatorScreen.CHILD_CAHLLENGE_SUCCESS;
	}

	@Override
	public void handle(Activity activity, ValueStore stateMap, Screen screen, FlowListener listener, Object... arg) {
		// Expects an earlier step to have stored the config under this key; if the entry is
		// absent, the reset call below throws NullPointerException.
		ChildChallengeConfig childChallengeConfig = (ChildChallengeConfig)stateMap.get("childChallengeConfig");
		childChallengeConfig.resetPurchasesRemaining();
		super.handle(activity, stateMap, screen, listener, arg);
	}
}
