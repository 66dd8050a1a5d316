/*
 * Runs the first step of the promotion purchase flow, whose SUCCESS result the transition list
 * routes to PurchaseSuccessTransition. When the skin supplies all three gift images, the app
 * delegate is initialised with the activity and skin. Otherwise the standard progress page is
 * looked up by its dialog id and shown through the delegate. In both branches a
 * ProgressDialogHandler, given this transition and the client component, is then started.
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

public class ProgressDialogTransition implements FlowHandler {
  static final int PROGRESS_DELAY_MS = 1000;

  @Override
  public void handle( Activity currentActivity, ValueStore parameters, Screen screen, FlowListener listener, Object... params ) {
    final ClientComponent clientInfo = ClientContextImpl. requireInstance();    
    final Skin skin = screen.getSkin();
    // Gift branch: no progress page is fetched here; the delegate only receives the activity and
    // the skin.
    if (hasGiftBackgrounds(skin)) {
      clientInfo.getAppDelegate().init( currentActivity, skin );
    } else {
      final WebPage page = clientInfo.getClientModuleService().getScreen( PurchaseDialogId.PROGRESS_DIALOG );
      clientInfo.getAppDelegate().show( page, listener, screen, currentActivity, params );
    }
    // A new handler is built on each call, after the screen work in both branches.
    final ProgressDialogHandler progressHandler = new ProgressDialogHandler(this,clientInfo);
    progressHandler.start();
  }

  private boolean isImageSet(Image image) {
    // An image counts as set whenever it is not the NONE constant itself.
    return  Image.NONE != image;
  }

  // The gift screen is shown only when the skin supplies all three gift images.
  private boolean hasGiftBackgrounds(Skin skin) {
    // The && chain short-circuits, so a missing screen background skips the other two lookups.
    return isImageSet( skin.getImage( "giftScreenBackground" ) ) && isImageSet( skin.getImage( "giftDialogBackground" ) ) && isImageSet( skin.getImage( "giftButtonBackground" ) );
  }

}
