/*
 * Shows a child challenge: a freshly generated question next to a numeric answer field, inside a
 * dialog styled from the billing screen model. Building the view calls ChildChallengeGenerator for
 * a new question and stores the EditText in the input field. The OK button's task reads that field
 * through a TextValueSource, so the answer is captured when the button is pressed, not when the
 * dialog is built. OK sends DO_CHILD_CHALLENGE_SUBMIT with the typed text, and Back sends
 * SHOW_PURCHASE_DETAILS. Both event tasks are wrapped in HideKeyboardTask so the soft keyboard is
 * dismissed as well. Nothing here checks the answer.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.ArgumentSource;
import com.solsalor.client.sunshine.tasks.HideKeyboardTask;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.purchaseflow.FlowEvent;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ChildChallengeScreen implements WebPage {
    /**
     * The answer field, reassigned by buildInputLayout on every createView call and read by
     * TextValueSource. It is null until the first view is built, and afterwards it points at the
     * field of the most recently built dialog.
     */
    EditText input;

    @Override
    public TextPair createFlow() {
        return OperatorScreen.CHILD_CHALLENGE;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener flowListener, ScreenMetrics metrics, Object... screenArgs) {
        // The cast requires the flow context to hold a BillingScreenModel; any other type throws
        // ClassCastException before the dialog exists.
        BillingScreenModel screenModel = (BillingScreenModel) BillingContext.getInstance()
                .getPurchaseFlowService().getContext().getScreenModel();

        return DialogFactory.create(activity, screenModel, metrics)
                .asDialog()
                  .addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu())
                  .setIcon(new BitmapDrawable(activity.getResources(), screenModel.brandingLogo()))
                  .setTitle(screenModel.getPrimaryTextValue())
                  .build2()
                  .setContent(buildInputLayout(activity, flowListener, screenModel, metrics)) // panel content
                  .asButtons()
                  .setLeftAction(screenModel.backButtonText(), new HideKeyboardTask(new InvokeTask(flowListener, FlowEvent.SHOW_PURCHASE_DETAILS), activity))
                  .setRightAction(screenModel.okButtonText(), new HideKeyboardTask(new InvokeTask(flowListener, FlowEvent.DO_CHILD_CHALLENGE_SUBMIT, createValueSource()), activity))
                .build(); // end dialog
    }

    /**
     * Stacks a bold description line above a horizontal row that pairs the generated question
     * label with the answer field, all on the model's body background colour.
     */
    private LinearLayout buildInputLayout(Activity activity, FlowListener flowListener, BillingScreenModel screenModel, ScreenMetrics metrics) {
        LinearLayout contentPanel = new LinearLayout(activity);

        contentPanel.setBackgroundColor(screenModel.bodyBackgroundColor()); //Background color
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        contentPanel.setGravity(Gravity.CENTER);
        // Five scaled units of padding on each side keep the text off the dialog edges; the top
        // and bottom padding are zero.
        contentPanel.setPadding(metrics.getScaledWidth(5), 0, metrics.getScaledWidth(5), 0);

        LinearLayout horizontalLayout = new LinearLayout(activity);
        horizontalLayout.setBackgroundColor(screenModel.bodyBackgroundColor()); //Background color
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER);

        TextView txtSubscriptionText = new TextView(activity);
        // Two scaled units above and five below separate the description from the question row.
        txtSubscriptionText.setPadding(0, metrics.getScaledWidth(2), 0, metrics.getScaledWidth(5));
        txtSubscriptionText.setText(screenModel.challengeDescriptionText());
        txtSubscriptionText.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        txtSubscriptionText.setGravity(Gravity.CENTER);
        txtSubscriptionText.setTextSize(15);

        txtSubscriptionText.setTextColor(screenModel.bodyTextColor());
        contentPanel.addView(txtSubscriptionText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView tvLabel = new TextView(activity);
        // generate has to run before challengeQuestion is read, because the label takes whatever
        // static value the generator holds at that moment. As a result, every build of this view
        // replaces the question.
        ChildChallengeGenerator.generate();
        tvLabel.setText(ChildChallengeGenerator.challengeQuestion);
        tvLabel.setGravity(Gravity.CENTER);
        tvLabel.setTextSize(15);
        tvLabel.setTextColor(screenModel.bodyTextColor());
        horizontalLayout.addView(tvLabel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        input = new EditText(activity);
        input.setGravity(Gravity.CENTER);
        input.setTextSize(15);

        input.setTextColor(screenModel.bodyTextColor());
        // A fixed width of 15 scaled units gives the empty field a visible size, since its layout
        // params only wrap its content.
        input.setWidth(metrics.getScaledWidth(15));
        // TYPE_CLASS_NUMBER brings up a numeric keyboard, but TextValueSource still passes the
        // entry on as a String.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        horizontalLayout.addView(input, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        contentPanel.addView(horizontalLayout);

        return contentPanel;
    }

    /**
     * A new source is created on each call and bound to this screen rather than to the current
     * text, so getValues reads input at the moment of the tap.
     */
    private ArgumentSource createValueSource() {
        return new TextValueSource(this);
    }
}
