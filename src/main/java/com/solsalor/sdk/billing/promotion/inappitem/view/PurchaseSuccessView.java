/*
 * Builds the standard success dialog, shown under PURCHASE_SUCCESS when the skin lacks at least
 * one gift image. It is a skinned dialog whose message is the skin's promotionPurchaseSuccessMsg
 * text, followed by its button row.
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
import com.solsalor.shared.sunshine.ui.Skin;

public class PurchaseSuccessView implements WebPage {
  @Override
  public View createView( Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... data ) {
    final Skin skin = screen.getSkin();
    // Uses the same message key as the customized view, so both success screens show the same skin
    // text in different layouts.
    return DialogFactory. create( activity, screen.getSkin(), metrics ). asDialog()
        . build2()
        . setMessage( skin.getText( "promotionPurchaseSuccessMsg" ) )
        . asButtons().build();
  }

  @Override
  public TextPair createFlow() {
    // This id pairs the shared flow name with the label purchaseSuccess.
    return PurchaseDialogId.PURCHASE_SUCCESS;
  }

}
