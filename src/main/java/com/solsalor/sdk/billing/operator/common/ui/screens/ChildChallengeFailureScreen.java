/*
 * Builds the dialog shown after a failed child challenge, giving the user a choice between
 * cancelling and retrying. createView fetches the billing screen model from the purchase flow
 * context and takes the colours, logo, title, message and button labels from it. The cancel
 * button's task carries a PURCHASE_ERROR event to the flow listener, together with a value array
 * holding that event, a billing error and an INTERNAL_ERROR result code. The retry button's task
 * sends DO_CHILD_CHALLENGE instead. createFlow returns the identifier for this page.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.tasks.ValueArray;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.purchaseflow.FlowEvent;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.spi.billing.common.client.BillingError;

public class ChildChallengeFailureScreen implements WebPage {
    @Override
    public TextPair createFlow() {
        return OperatorScreen.CHILD_CHALLENGE_FAILURE;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener flowListener, ScreenMetrics metrics, Object... screenArgs) {
        // The cast requires the flow context to hold a BillingScreenModel; any other model type
        // throws ClassCastException here, before any view is built.
        BillingScreenModel screenModel = (BillingScreenModel) BillingContext.getInstance()
                .getPurchaseFlowService().getContext().getScreenModel();

        return DialogFactory.create(activity, screenModel, metrics)
                .asDialog()
                    .addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu())
                    .setIcon(new BitmapDrawable(activity.getResources(), screenModel.brandingLogo()))
                    .setTitle(screenModel.getPrimaryTextValue())
                    .build2()
                    .setMessage(screenModel.challengeIncorrectAnswerText()) // panel content
                    .asButtons()
                    .setLeftAction(screenModel.cancelButtonText(), new InvokeTask(flowListener, FlowEvent.PURCHASE_ERROR, new ValueArray(
                        FlowEvent.PURCHASE_ERROR, BillingError.error(), PurchaseResultCode.INTERNAL_ERROR
                    )))
                    .setRightAction(screenModel.retryButtonText(), new InvokeTask(flowListener, FlowEvent.DO_CHILD_CHALLENGE))
                .build(); // dialog
    }
}
