/*
 * Puts module screens on the activity's display and keeps track of which page is shown. init shows
 * a centred progress spinner tinted from the skin. The plain show replaces the content with a new
 * ViewSwitcher holding the page's view. The animated show reuses that switcher to slide to a new
 * view. Both show methods record the page's flow text pair in currentScreen. The animated one
 * falls back to the plain one until a switcher exists, or when the requested page is already
 * showing.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.util.LogTag;

/**
 * Handles the actual displaying and transitioning between the screens on the device's display.
 */
public class ScreenSwitcher implements ViewHost {

    private static String logTag = LogTag.COMMON.getTag(ScreenSwitcher.class);

    ViewSwitcher switcher;
    TextPair currentScreen;

    /**
     * Reads the default display's metrics so each view is built against the current screen size
     * and density.
     */
    private ScreenMetrics createScaler(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return new ScreenMetrics(activity, metrics);
    }

    /**
     * Two pages count as the same when both the primary and secondary texts of their flows match.
     * Callers reach this only after a plain show has set currentScreen.
     */
    private boolean isCurrentScreen(WebPage page) {
        TextPair flow = page.createFlow();
        return flow.getPrimaryText().equals(currentScreen.getPrimaryText()) &&
               flow.getSecondaryText().equals(currentScreen.getSecondaryText());
    }

    @Override
    public void init(Activity activity, Skin skin) {
        ScreenMetrics scaler = createScaler(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        int tintColour = skin.getColor("colorProgressDialogForeground");
        // Transparent means the skin defines no tint, so the spinner keeps its default colours.
        // Any other colour is multiplied over the indeterminate drawable.
        if (tintColour != Color.TRANSPARENT) {
            progressBar.getIndeterminateDrawable().setColorFilter(tintColour,  PorterDuff.Mode.MULTIPLY);
        }
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(skin.getColor("colorProgressDialogScreenBackground"));
        // The spinner is a square 20 scaled height units on each side, centred on the skin's
        // background colour.
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(scaler.getScaledHeight(20f), scaler.getScaledHeight(20f));
        barLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(progressBar, barLayoutParams);
        activity.setContentView(layout);
    }

    @Override
    public void show(WebPage page, FlowListener flowListener, Screen currentScreen, Activity activity, Object... payloads) {
        // Each plain show discards any earlier switcher, so the next animated show starts from a
        // single child.
        switcher = new ViewSwitcher(activity);
        switcher.addView(page.createView(activity, currentScreen, flowListener, createScaler(activity), payloads));
        activity.setContentView(switcher);
        this.currentScreen = page.createFlow();
    }

    @Override
    public void show(WebPage page, SlideDirection slideDirection, FlowListener flowListener, Screen currentScreen, Activity activity,
            Object... payloads) {
        // Re-showing the current page rebuilds it without animation rather than sliding to a copy
        // of itself.
        if (switcher == null || isCurrentScreen(page)) {
            show(page, flowListener, currentScreen, activity, payloads);
            return;
        }
        switcher.setInAnimation(slideDirection.inAnimation());
        switcher.setOutAnimation(slideDirection.outAnimation());
        // ViewSwitcher refuses a third child, so the older view at index 0 is removed before the
        // new one is added.
        if (switcher.getChildCount() == 2) {
            switcher.removeViewAt(0);
        }
        View view = page.createView(activity, currentScreen, flowListener, createScaler(activity), payloads);
        switcher.addView(view, LayoutParamsFactory.matchParentParams());
        // Moves to the newly added view using the slide animations set above.
        switcher.showNext();
        // Recorded after switching, so the next isCurrentScreen check compares against this page.
        this.currentScreen = page.createFlow();
    }

}
