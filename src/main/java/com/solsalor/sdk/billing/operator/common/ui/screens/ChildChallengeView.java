/*
 * Builds a dialog that shows the challenge success text and a "never ask again" checkbox.
 * createView fetches the billing screen model from the purchase flow context and passes it to a
 * DialogFactory chain. That chain adds the branding icon, the title and the layout from
 * buildLayout. Its right-hand OK button hides the keyboard and then fires DO_MO_IDENTIFICATION on
 * the flow listener. The event's arguments come from a CheckBoxValueSource that wraps this view,
 * which is why the checkbox is kept in a field rather than a local.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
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

public class ChildChallengeView implements WebPage {

    /**
     * Assigned only inside buildLayout, so it stays null until createView has run. It is
     * package-visible, so code in this package can reach it through the view instance handed to
     * CheckBoxValueSource.
     */
    CheckBox answerCheckBox;

    /**
     * Stacks two rows vertically and centres them. The first row is the success text; the second
     * is a horizontal row holding only the checkbox. Colours come from the screen model, and
     * padding is scaled through the metrics so spacing follows the device width.
     */
    private LinearLayout buildLayout(Activity activity, FlowListener listener, BillingScreenModel screenModel, ScreenMetrics metrics) {
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setBackgroundColor(screenModel.bodyBackgroundColor());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        // Only horizontal padding is applied here, 5 scaled units on each side. Vertical spacing
        // comes from the padding on the question text instead.
        mainLayout.setPadding(metrics.getScaledWidth(5), 0, metrics.getScaledWidth(5), 0);

        LinearLayout horizontalLayout = new LinearLayout(activity);
        horizontalLayout.setBackgroundColor(screenModel.bodyBackgroundColor());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER);

        TextView question = new TextView(activity);
        question.setPadding(0, metrics.getScaledWidth(2), 0, metrics.getScaledWidth(5));
        question.setText(screenModel.challengeSuccessText());
        question.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        question.setGravity(Gravity.CENTER);
        question.setTextSize(15);
        question.setTextColor(screenModel.bodyTextColor());
        mainLayout.addView(question, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Stored in the field before being added to the layout, so the argument source wrapping
        // this view sees the same checkbox the user toggles.
        answerCheckBox = new CheckBox(activity);
        answerCheckBox.setText(screenModel.challengeNeverAskAgainText());
        answerCheckBox.setGravity(Gravity.CENTER);
        answerCheckBox.setTextSize(15);
        answerCheckBox.setTypeface(null, Typeface.ITALIC);
        answerCheckBox.setTextColor(screenModel.bodyTextColor());
        horizontalLayout.addView(answerCheckBox, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        horizontalLayout.setPadding(metrics.getScaledWidth(2), 0, metrics.getScaledWidth(2), 0);

        mainLayout.addView(horizontalLayout);

        return mainLayout;
    }


    /**
     * Wraps this view, not a snapshot of the checkbox. The value can therefore be read when the OK
     * action runs, after the user has made a choice.
     */
    private ArgumentSource createChallengeListener() {
        return new CheckBoxValueSource(this);
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener listener, ScreenMetrics screenMetrics, Object... objects) {
        // The screen model is cast from the shared purchase flow context. A model of any other
        // type would make this cast throw ClassCastException.
        final BillingScreenModel screenModel = (BillingScreenModel) BillingContext.getInstance().getPurchaseFlowService().getContext().getScreenModel();

        // buildLayout is called inside the chain, so answerCheckBox is set before build returns.
        // The argument source built in the same chain points at this instance.
        return DialogFactory.create(activity, screenModel, screenMetrics)
                .applyMetrics().asDialog()
                .addLayoutSpec(ClientContextImpl.requireInstance().getBurgerMenu())
                .setIcon(new BitmapDrawable(activity.getResources(), screenModel.brandingLogo()))
                .setTitle(screenModel.getPrimaryTextValue())
                .build2()
                .setContent(buildLayout(activity, listener, screenModel, screenMetrics))
                .asButtons()
                .setRightAction(screenModel.okButtonText(), new HideKeyboardTask(new InvokeTask(listener, FlowEvent.DO_MO_IDENTIFICATION, createChallengeListener()), activity))
                .build();
    }

    @Override
    public TextPair createFlow() {
        // Ties this view to the CHILD_CAHLLENGE_SUCCESS screen pair defined in OperatorScreen.
        return OperatorScreen.CHILD_CAHLLENGE_SUCCESS;
    }
}
