/*
 * Shows a skinned dialog saying a connection attempt failed. createView uses the screen's skin, or
 * the orange theme skin when the screen has none, and builds a body from a title and a message
 * taken from the skin. It then adds a single OK action, which runs an InvokeTask built from the
 * flow listener and DownloadPhase.NO_CONNECTION_ACKNOWLEDGE.
 */
package com.solsalor.sdk.obbdownloader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;
import com.solsalor.shared.sunshine.ui.Skin;

public class NoConnectionView implements WebPage {

    /**
     * Builds a padded RelativeLayout in the skin's body colours. The title is pinned to the top
     * and a centred inner layout holds the failure message, both at text size 12.
     */
    private View createBody(Activity activity, ScreenMetrics metrics, Skin skin) {
        final int bodyBackground = skin.getColor("colorBodyBackground");
        final int bodyText = skin.getColor("colorBodyText");

        final String title = skin.getText("obbTitleText");
        // Both strings are looked up in the skin by key, so the wording depends on the active
        // skin.
        final String message = skin.getText("operatorConnectionFailText");

        // Main body container
        RelativeLayout bodyLayout = new RelativeLayout(activity);

        bodyLayout.setBackgroundColor(bodyBackground);
        bodyLayout.setGravity(Gravity.CENTER);
        bodyLayout.setPadding(metrics.getScaledWidth(5), metrics.getScaledWidth(2), metrics.getScaledWidth(5), metrics.getScaledWidth(2));

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the top; the centred inner layout below keeps the message in the middle of the
        // body.
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(Gravity.TOP | Gravity.LEFT);
        titleView.setTextSize(12);
        titleView.setTextColor(bodyText);

        bodyLayout.addView(titleView, titleLayoutParams);

        RelativeLayout.LayoutParams innerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        innerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Content layout
        RelativeLayout innerLayout = new RelativeLayout(activity);

        innerLayout.setBackgroundColor(Color.TRANSPARENT);
        innerLayout.setGravity(Gravity.CENTER);

        bodyLayout.addView(innerLayout, innerLayoutParams);

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.BELOW, titleView.getId());

        TextView infoTextView = new TextView(activity);

        infoTextView.setText(message);
        infoTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        infoTextView.setTextSize(12);
        infoTextView.setTextColor(bodyText);

        innerLayout.addView(infoTextView, textViewParams);

        return bodyLayout;
    }

    @Override
    public View createView(Activity activity, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... params) {
        // Same fallback as DownloadProgressView: a screen without a skin gets the orange theme
        // skin.
        Skin skin = screen.getSkin();
        if (skin == null) {
            skin = SkinProvider.getInstance().forTheme(Theme.ORANGE);
        }

        // The dialog has only a right action. It is labelled with the skin's OK text and runs the
        // acknowledge task through the given listener.
        return DialogFactory.create(activity, skin, metrics).asDialog().build2().setContent(createBody(activity, metrics, skin)).asButtons()
             .setRightAction(skin.getText("operatorOkButtonText"), new InvokeTask(listener, DownloadPhase.NO_CONNECTION_ACKNOWLEDGE)).build();
    }

    @Override
    public TextPair createFlow() {
        // Returns the NO_CONNECTION constant as this page's TextPair.
        return NotificationChannelType.NO_CONNECTION;
    }

}
