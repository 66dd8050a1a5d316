/*
 * Builds the purchase details dialog: a header with a branded icon and title, a body of four text
 * rows drawn from the billing screen model, and a button row. The Terms button sends SHOW_TERMS to
 * the flow listener and the Buy button sends BUY. createView fetches the screen model from the
 * purchase flow context and passes it to buildDetailsLayout. That method lays out, top to bottom,
 * the secondary text, quaternary text, tertiary text and charge description. All strings and
 * colours come from that model, so the page reflects whichever model the flow context holds when
 * createView runs.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.util.TextViewBuilderFactory;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.purchaseflow.FlowEvent;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

/**
 * Screen which shows the details of the purchase and offers buttons for showing the terms and for buying.
 */
public class PurchaseDetailsScreen implements WebPage {
    /**
     * Text sizes are in scaled pixels, the unit TextView.setTextSize(float) uses. The large size
     * serves the secondary, tertiary and charge rows; the small size is used only by the
     * quaternary row.
     */
    private static final float LARGE_TEXT_SIZE = 15f;
    private static final float SMALL_TEXT_SIZE = 12f;

    @Override
    public TextPair createFlow() {
        return OperatorScreen.PURCHASE_DETAILS;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener flowListener, ScreenMetrics metrics, Object... screenArgs) {
        // The cast requires the flow context to hold a BillingScreenModel; any other type throws
        // ClassCastException before the dialog is built.
        BillingScreenModel screenModel = (BillingScreenModel) BillingContext.getInstance()
                .getPurchaseFlowService().getContext().getScreenModel();

        return DialogFactory.create(activity, screenModel, metrics)
                .asDialog()
                    .addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu())
                    .setIcon(new BitmapDrawable(activity.getResources(), screenModel.brandingLogo()))
                    .setTitle(screenModel.getPrimaryTextValue()) // panel title
                    .build2()
                    .setContent(buildDetailsLayout(activity, flowListener, screenModel, metrics)) // panel content
                    .asButtons()
                    .setLeftAction(screenModel.termsButtonText(), new InvokeTask(flowListener, FlowEvent.SHOW_TERMS))
                    .setRightAction(screenModel.buyButtonText(), new InvokeTask(flowListener, FlowEvent.BUY))
                .build(); // dialog
    }

    /**
     * Returns a vertical, centred column. Each row is added at full width with wrap-content
     * height, so each row's text gravity, not the row width, decides how its text is aligned.
     */
    private LinearLayout buildDetailsLayout(Activity activity, FlowListener flowListener, BillingScreenModel screenModel, ScreenMetrics metrics) {
        LinearLayout parent = new LinearLayout(activity);
        parent.setBackgroundColor(screenModel.bodyBackgroundColor());
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        // Five scaled units of padding at the sides and two at the bottom; the top is zero because
        // the first row carries its own one-unit top padding.
        parent.setPadding(metrics.getScaledWidth(5), 0, metrics.getScaledWidth(5), metrics.getScaledWidth(2));

        TextView textView = new TextView(activity);
        textView.setPadding(0, metrics.getScaledWidth(1), 0, 0);
        // The leading space moves the left-aligned text slightly off the column edge. An empty
        // model value leaves only that space visible.
        textView.setText(" " + screenModel.getSecondaryTextValue());
        textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        // LEFT combined with CENTER_VERTICAL aligns the first two rows to the left edge, whereas
        // the two rows below are centred.
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(LARGE_TEXT_SIZE);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(screenModel.bodyTextColor());
        parent.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        textView = new TextView(activity);
        textView.setPadding(0, 0, 0, 0);
        textView.setText(" " + screenModel.getQuaternaryTextValue());
        textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(SMALL_TEXT_SIZE);
        // BOLD_ITALIC together with the small size sets this row apart visually from the bold rows
        // above and below it.
        textView.setTypeface(null, Typeface.BOLD_ITALIC);
        textView.setTextColor(screenModel.bodyTextColor());
        parent.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        textView = new TextView(activity);
        // Five scaled units of bottom padding separate the tertiary row from the charge
        // description beneath it.
        textView.setPadding(0, 0, 0, metrics.getScaledWidth(5));
        textView.setText(screenModel.getTertiaryTextValue());
        textView.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(LARGE_TEXT_SIZE);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(screenModel.bodyTextColor());
        parent.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));


        // The charge description row is built with TextViewBuilderFactory rather than set up by
        // hand, so it gets no explicit paint flags or typeface style here.
        textView = TextViewBuilderFactory.newBuilder(activity)
                .setText(screenModel.chargeDescription())
                .setTextColor(screenModel.bodyTextColor())
                .setGravity(Gravity.CENTER)
                .setTextSize(LARGE_TEXT_SIZE)
                .build();
        textView.setTextColor(screenModel.bodyTextColor());
        parent.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        return parent;
    }

}
