package com.solsalor.sdk.promotion.inappitem.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.LegacyDialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.status.FreeItemStatus;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Free-gift dialog for skins that set all three gift images, built with the legacy factory. OK
 * fires FreeItemStatus.OK.
 */
public class CustomizedFreeGiftDialogScreen implements WebPage {

  @Override
  public View createView( Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... data ) {
    final Skin skin = screen.getSkin();
    return LegacyDialogFactory. create( activity, skin, metrics )
        . asLabelBuilder()
        . asLabelBuilder2()
        . setText( skin.getText( "bodyText" ) )
        . asViewBuilder()
        . withButton( skin.getText( "okButton" ), new InvokeTask( listener, FreeItemStatus.OK ) ). getView();
  }

  @Override
  public TextPair createFlow() {
    return InAppItemPromotionScreen.CUSTOMIZED_FREE_GIFT;
  }
}
