/*
 * Shows the free gift promotion page, picking its customized variant when the screen's skin
 * supplies all three gift background images. handle stores that choice in a field before calling
 * the base handler, and createPage reads the stored value to return CUSTOMIZED_FREE_GIFT or
 * FREE_GIFT.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.promotion.inappitem.ui.InAppItemPromotionScreen;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class PromotionScreenAction extends BaseFlowHandler {

    private boolean customized;

    private boolean isCustomImage(Image img) {
        return Image.NONE != img;
    }

    /**
     * All three images must differ from Image.NONE; if even one is missing, the plain FREE_GIFT
     * page is used.
     */
    private boolean hasCustomBackgrounds(Skin skin) {
        return isCustomImage(skin.getImage("giftScreenBackground")) &&
                isCustomImage(skin.getImage("giftDialogBackground")) &&
                isCustomImage(skin.getImage("giftButtonBackground"));
    }

    @Override
    protected TextPair createPage() {
        return customized ? InAppItemPromotionScreen.CUSTOMIZED_FREE_GIFT : InAppItemPromotionScreen.FREE_GIFT;
    }

    @Override
    public void handle(Activity activity, ValueStore params, Screen screen, FlowListener listener, Object... args) {
        customized = hasCustomBackgrounds(screen.getSkin());
        super.handle(activity, params, screen, listener, args);
    }
}
