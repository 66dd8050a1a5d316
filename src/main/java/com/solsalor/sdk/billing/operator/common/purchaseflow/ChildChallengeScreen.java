/*
 * Flow step that shows the child challenge page by giving BaseFlowHandler the CHILD_CHALLENGE page
 * constant.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeScreen extends BaseFlowHandler {

    @Override
    protected TextPair createPage() {
        return OperatorScreen.CHILD_CHALLENGE;
    }
}
