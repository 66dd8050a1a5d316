/*
 * Builds the waiting dialog of the purchase flow: a skinned dialog with progress content and its
 * button row. Its id, PROGRESS_DIALOG, is the one ProgressDialogTransition requests when the skin
 * lacks any gift image.
 */
package com.solsalor.sdk.billing.promotion.inappitem.view;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;

public class ProgressDialogView implements WebPage {

  public ProgressDialogView() {}

  @Override
  public View createView( Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... data ) {
    // The skin comes from the screen, the same source the transition uses for its gift-image
    // check.
    return DialogFactory. create( activity, screen.getSkin(), metrics ). asDialog()
        . build2()
        . setProgressContent()
        . asButtons().build();
  }

  @Override
  public TextPair createFlow() {
    // This id pairs the shared flow name with the label progressDialog.
    return PurchaseDialogId.PROGRESS_DIALOG;
  }

}
