/*
 * A flow handler that shows the optional-update interstitial page; in the route table, cancel
 * leads to UpdateNoOpAction and back to KillProcessAction.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;

public class OptionalUpdateFlow extends BaseFlowHandler {

	@Override
	protected TextPair createPage() {
		return InterstitialScreen.OPTIONAL_UPDATE;
	}
}
