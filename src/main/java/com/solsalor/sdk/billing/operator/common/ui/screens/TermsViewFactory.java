/*
 * Builds the terms screen of the purchase flow. It shows a branded dialog with the terms header as
 * its title, a scrollable block of centred terms text, and one back button that sends
 * SHOW_PURCHASE_DETAILS to the flow listener.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.util.TextViewBuilderFactory;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.purchaseflow.FlowEvent;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class TermsViewFactory implements WebPage {

    @Override
    public TextPair createFlow() {
        // Links this factory to the TERMS screen of operator-billing-purchaseflow.
        return OperatorScreen.TERMS;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener flowListener, ScreenMetrics screenMetrics, Object... args) {
        BillingScreenModel model = (BillingScreenModel) BillingContext.getInstance().getPurchaseFlowService().getContext().getScreenModel();
        // The model cast expects a BillingScreenModel. The burger menu layout spec is fetched from
        // ClientContextImpl.requireInstance() on every call. The only button is the right one, and
        // through InvokeTask it hands FlowEvent.SHOW_PURCHASE_DETAILS to flowListener.
        return DialogFactory.create(activity, model, screenMetrics).setExitAction(null).asDialog().addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu()).setIcon(new BitmapDrawable(activity.getResources(), model.brandingLogo())).setTitle(model.termsHeader()).build2().enableScroll().setContent(buildTitleView(activity, screenMetrics, model)).asButtons().setRightAction(model.backButtonText(), new InvokeTask(flowListener, FlowEvent.SHOW_PURCHASE_DETAILS)).build();
    }

    /**
     * Builds the body text view from the model's terms text and body colour, centred, at a fixed
     * size of 12.
     */
    private View buildTitleView(Activity activity, ScreenMetrics screenMetrics, BillingScreenModel model) {
        return TextViewBuilderFactory.newBuilder(activity).setText(model.termsText()).setTextColor(model.bodyTextColor()).setGravity(Gravity.CENTER).setTextSize(12f).build();
    }
}
