/*
 * Builds a bare progress dialog with no icon, title or button actions. It is styled from the
 * screen's own skin rather than the billing screen model, so building it does not touch the
 * purchase flow context. createFlow returns the identifier for this page.
 */
package com.solsalor.sdk.billing.operator.common.ui.screens;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;

public class ProgressDialogScreen implements WebPage {
    @Override
    public TextPair createFlow() {
        return OperatorScreen.PROGRESS_DIALOG;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener flowListener, ScreenMetrics metrics, Object... screenArgs) {
        return DialogFactory.create(activity, screen.getSkin(), metrics)
                .asDialog()
                    .build2()
                    .setProgressContent()
                    .asButtons()
                .build(); // dialog
    }
}
