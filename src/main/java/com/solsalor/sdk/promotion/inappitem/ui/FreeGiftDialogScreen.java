package com.solsalor.sdk.promotion.inappitem.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.status.FreeItemStatus;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Plain free-gift dialog, used when the skin lacks any of the three gift images. OK fires
 * FreeItemStatus.OK.
 */
public class FreeGiftDialogScreen implements WebPage {

  @Override
  public View createView( Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... data ) {
    final Skin skin = screen.getSkin();
    return DialogFactory. create( activity, skin, metrics ). asDialog()
        . build2()
        . setMessage( skin.getText( "bodyText" ) )
        . asButtons()
        . setRightAction( skin.getText( "okButton" ), new InvokeTask( listener, FreeItemStatus.OK ) ). build();
  }

  @Override
  public TextPair createFlow() {
    return InAppItemPromotionScreen.FREE_GIFT;
  }
}
