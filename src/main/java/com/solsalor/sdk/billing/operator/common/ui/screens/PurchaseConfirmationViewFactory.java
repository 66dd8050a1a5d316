/*
 * Builds the purchase result dialog. It reads the billing screen model from the purchase flow
 * service, picks a message from the flow event and result code passed as extra arguments, and
 * shows a branded dialog with that message and buttons.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.purchaseflow.FlowEvent;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class PurchaseConfirmationViewFactory implements WebPage {

    @Override
    public TextPair createFlow() {
        // Links this factory to the PURCHASE_CONFIRMATION screen of operator-billing-purchaseflow.
        return OperatorScreen.PURCHASE_CONFIRMATION;
    }

    @Override
    public View createView(Activity activity, Screen screen,  FlowListener flowListener, ScreenMetrics screenMetrics, Object... args) {
        // The cast expects the purchase flow context to hold a BillingScreenModel, and any other
        // type throws ClassCastException.
        BillingScreenModel model = (BillingScreenModel) BillingContext.getInstance().getPurchaseFlowService().getContext().getScreenModel();
        String message = resolveMessage(model, args);
        return DialogFactory.create(activity, model, screenMetrics).asDialog().setIcon(new BitmapDrawable(activity.getResources(), model.brandingLogo())).build2().setMessage(message).asButtons().build();
    }

    private String resolveMessage(BillingScreenModel model, Object... args) {
        // args[0] is the FlowEvent and args[2] the PurchaseResultCode, and args[1] is not read.
        // With no arguments the event stays NO_CONNECTION, which takes the default branch and
        // shows the connection failure text.
        FlowEvent flowEvent = FlowEvent.NO_CONNECTION;
        if (args != null && args.length > 0) {
            flowEvent = (FlowEvent) args[0];
        }

        PurchaseResultCode purchaseResultCode = PurchaseResultCode.UNKNOWN;

        // This needs at least three arguments. For example, args of length 2 leave the code
        // UNKNOWN for errorMessage.
        if (args != null && args.length > 2) {
            purchaseResultCode = (PurchaseResultCode) args[2];
        }

        String result;
        switch (flowEvent) {
            case PURCHASE_SUCCESS:
                result = model.paymentSuccessText();
                break;
            // A pending purchase shows the same success text as a completed one.
            case PURCHASE_PENDING:
                result = model.paymentSuccessText();
                break;
            case PURCHASE_ERROR:
                result = model.errorMessage(purchaseResultCode);
                break;
            default:
                result = model.connectionFailText();
                break;
        }
        return result;
    }
}
