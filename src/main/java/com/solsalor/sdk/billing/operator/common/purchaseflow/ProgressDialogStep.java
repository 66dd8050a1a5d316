/*
 * Flow step that leaves the display work to BaseFlowHandler and supplies only the page to show,
 * the operator progress dialog.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ProgressDialogStep extends BaseFlowHandler {

	@Override
	protected TextPair createPage() {
		return OperatorScreen.PROGRESS_DIALOG;
	}

}
