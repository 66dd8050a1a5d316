/*
 * Builds the success view whose id is the one PurchaseSuccessTransition requests when the skin has
 * all three gift images. It is a label-style legacy dialog showing the skin's
 * promotionPurchaseSuccessMsg text.
 */
package com.solsalor.sdk.billing.promotion.inappitem.view;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.LegacyDialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

public class CustomizedPurchaseSuccessView implements WebPage {

  public CustomizedPurchaseSuccessView() {}

  @Override
  public View createView( Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... data ) {
    final Skin skin = screen.getSkin();
    // Unlike PurchaseSuccessView, this goes through LegacyDialogFactory and sets the text on a
    // label rather than as a dialog message.
    return LegacyDialogFactory. create( activity, skin, metrics )
        . asLabelBuilder()
        . asLabelBuilder2()
        . setText( skin.getText( "promotionPurchaseSuccessMsg" ) )
        . asViewBuilder().getView();
  }
  
  @Override
  public TextPair createFlow() {
    // This id pairs the shared flow name with the label customizedPurchaseSuccess.
    return PurchaseDialogId.CUSTOMIZED_PURCHASE_SUCCESS;
  }

}
