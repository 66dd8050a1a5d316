/*
 * A flow handler that shows the mandatory-update interstitial page; in the route table, both its
 * cancel and back events lead to KillProcessAction.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;

public class MandatoryUpdateFlow extends BaseFlowHandler {

	@Override
	protected TextPair createPage() {
		return InterstitialScreen.MANDATORY_UPDATE;
	}
}
