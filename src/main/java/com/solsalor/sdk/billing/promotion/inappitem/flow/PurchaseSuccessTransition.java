/*
 * Shows the success dialog of the purchase flow and then starts a PurchaseFlowStarter, given this
 * transition and the client component. The dialog id depends on the skin:
 * CUSTOMIZED_PURCHASE_SUCCESS when all three gift images are present, PURCHASE_SUCCESS otherwise.
 * Either page is shown through the app delegate with the same listener, screen, activity and
 * params. The transition list routes a DISMISS from this step to ActivityFinisher.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.promotion.inappitem.view.PurchaseDialogId;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class PurchaseSuccessTransition implements FlowHandler {
  static final long SUCCESS_DELAY_MS = 3000;

  @Override
  public void handle(
      Activity currentActivity, ValueStore parameters, Screen screen, final FlowListener listener,
      Object... params) {
    final ClientComponent clientInfo = ClientContextImpl. requireInstance();
    final WebPage page;
    // Only the dialog id differs between branches; for example, a skin lacking
    // giftButtonBackground gets PURCHASE_SUCCESS.
    if (hasGiftBackgrounds(screen.getSkin())) {
      page = clientInfo.getClientModuleService().getScreen( PurchaseDialogId.CUSTOMIZED_PURCHASE_SUCCESS );
    } else {
      page = clientInfo.getClientModuleService().getScreen( PurchaseDialogId.PURCHASE_SUCCESS );
    }
    clientInfo.getAppDelegate().show( page, listener, screen, currentActivity, params );
    // A new starter is built on each call and is started only after the page has been handed to
    // the delegate.
    final PurchaseFlowStarter starter = new PurchaseFlowStarter(this,clientInfo);
    starter.start();
  }

  private boolean isImageSet(Image image) {
    // An image counts as set whenever it is not the NONE constant itself.
    return  Image.NONE != image;
  }

  // The customized screens are used only when the skin supplies all three gift images.
  private boolean hasGiftBackgrounds(Skin skin) {
    return isImageSet( skin.getImage( "giftScreenBackground" ) ) && isImageSet( skin.getImage( "giftDialogBackground" ) ) && isImageSet( skin.getImage( "giftButtonBackground" ) );
  }
}
