/*
 * Collects a title, message and optional button through the chained setter methods, then turns
 * them into a full-screen gift dialog view. The constructor reads every skin colour and image
 * once; an image the skin marks as Image.EMPTY becomes null and is then left out. getView builds a
 * fresh view tree from the current field values. The tree is an outer screen layer holding a
 * centred vertical dialog whose header, body and footer share its height in a 1:2:1 ratio. The
 * button's click listener is given this builder, so it can read the stored buttonAction.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.sunshine.tasks.Task;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.client.util.TextViewBuilderFactory;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;

class GiftDialogBuilder implements ViewBuilder, NavigationBuilder, LabelBuilder, LabelBuilder2 {

    private Activity activity;
    private Skin skin;
    private ScreenMetrics scaler;

    /**
     * Set only by next() and never cleared. Once set, every later getView paints the screen with
     * the flat skin colour instead of the screen image.
     */
    private boolean opaque;

    private int backgroundColor;
    private Drawable screenBackground;
    private Drawable dialogBackground;
    private Drawable buttonBackground;

    private int headerTextColor;
    private int bodyTextColor;
    private int buttonTextColor;

    private String title;
    private String message;
    private String buttonText;
    /**
     * Package-visible and stored by withButton. getView does not run it; it hands the whole
     * builder to DismissClickListener.
     */
    Task buttonAction;

    GiftDialogBuilder(Activity activity, Skin skin, ScreenMetrics scaler) {
        this.activity = activity;
        this.skin = skin;
        this.scaler = scaler;

        // This colour is applied only when opaque is true; otherwise the giftScreenBackground
        // image, if present, is used.
        backgroundColor = skin.getColor("colorProgressDialogScreenBackground");
        screenBackground = loadImage("giftScreenBackground");
        dialogBackground = loadImage("giftDialogBackground");
        buttonBackground = loadImage("giftButtonBackground");

        headerTextColor = skin.getColor("colorHeaderText");
        bodyTextColor = skin.getColor("colorBodyText");
        buttonTextColor = skin.getColor("colorPrimaryButtonText");
    }

    private BitmapDrawable loadImage(String imageKey) {
        // Returns null for Image.EMPTY so getView can skip setting that background. Otherwise it
        // decodes the image bytes into a BitmapDrawable. getImage is called twice for the same
        // key.
        return skin.getImage(imageKey) == Image.EMPTY ? null : new BitmapDrawable(new ByteArrayInputStream(skin.getImage(imageKey).getData()));
    }

    @Override
    public ViewBuilder asViewBuilder() {
        return this;
    }

    @Override
    public ViewBuilder withButton(String text, Task action) {
        // A null text means getView adds no button, though the footer keeps its quarter of the
        // height.
        buttonText = text;
        buttonAction = action;
        return this;
    }

    @Override
    public LabelBuilder2 setText(String text) {
        // setText fills the body message; the header title comes from setTitle.
        message = text;
        return this;
    }

    @Override
    public NavigationBuilder next() {
        // Returns the same builder as a NavigationBuilder; the only effect is switching the screen
        // to the solid background colour.
        opaque = true;
        return this;
    }

    @Override
    public LabelBuilder setTitle(String text) {
        // If the title stays null, the header is left empty but still takes its quarter of the
        // height.
        title = text;
        return this;
    }

    @Override
    public LabelBuilder asLabelBuilder() {
        return this;
    }

    @Override
    public View getView() {
        RelativeLayout layout = new RelativeLayout(activity);

        // Screen.
        if (opaque) {
            // The opaque colour takes precedence over the image. With neither, the layout keeps
            // its default background.
            layout.setBackgroundColor(backgroundColor);
        }
        else if (screenBackground != null) {
            layout.setBackgroundDrawable(screenBackground);
        }

        RelativeLayout screenLayout = new RelativeLayout(activity);
        screenLayout.setBackgroundColor(Color.TRANSPARENT);
        {
            // Dialog.
            LinearLayout dialogLayout = new LinearLayout(activity);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);
            if (dialogBackground != null) {
                dialogLayout.setBackgroundDrawable(dialogBackground);
            }

            {
                // Header.
                RelativeLayout headerLayout = new RelativeLayout(activity);
                headerLayout.setBackgroundColor(Color.TRANSPARENT);
                if (title != null) {
                    {
                        // Title.
                        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        textLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        TextView titleView = new TextView(activity);
                        // Only top padding is added, pushing the centred title down by 8 scaled
                        // width units.
                        titleView.setPadding(0, scaler.getScaledWidth(8f), 0, 0);
                        titleView.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);
                        titleView.setText(title);
                        titleView.setTextColor(bodyTextColor);
                        headerLayout.addView(titleView, textLayout);
                    }
                }
                // A height of 0 with weight 0.25 lets LinearLayout share the dialog height by
                // weight. With the body at 0.5 and the footer at 0.25, a 400px-tall dialog gives
                // 100, 200 and 100px.
                LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 0, 0.25f);
                dialogLayout.addView(headerLayout, headerLayoutParams);
            }
            {
                // Body.
                RelativeLayout messageLayout = new RelativeLayout(activity);
                if (message != null) {
                    {
                        // Message.
                        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                        messageLayout.addView(
                                TextViewBuilderFactory.newBuilder(activity).setText(message).setTextColor(bodyTextColor)
                                        .setGravity(Gravity.CENTER).setTextSize(ScreenMetrics.TEXT_SIZE_LARGE).setLayoutParams(textLayout)
                                        .build(), textLayout);
                    }
                }
                // Centres the message text inside the body. The padding below it is 8 scaled units
                // on each side and 3 on the top and bottom.
                messageLayout.setGravity(Gravity.CENTER);
                messageLayout.setPadding(scaler.getScaledWidth(8f), scaler.getScaledWidth(3f), scaler.getScaledWidth(8f),
                        scaler.getScaledWidth(3f));
                LinearLayout.LayoutParams bodyLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 0, 0.5f);
                dialogLayout.addView(messageLayout, bodyLayoutParams);
            }
            {
                // Footer.
                LinearLayout buttonLayout = new LinearLayout(activity);
                buttonLayout.setBackgroundColor(Color.TRANSPARENT);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Places the button at the bottom centre of the footer strip.
                buttonLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                buttonLayout.setPadding(scaler.getScaledWidth(8f), scaler.getScaledWidth(1f), scaler.getScaledWidth(8f),
                        scaler.getScaledWidth(3f));
                if (buttonText != null) {
                    {
                        // Button.
                        Button button = new Button(activity);
                        if (buttonBackground != null) {
                            button.setBackgroundDrawable(buttonBackground);
                        }
                        button.setTextColor(buttonTextColor);
                        button.setText(buttonText);
                        button.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);
                        button.setPadding(scaler.getScaledWidth(1f), scaler.getScaledWidth(1f), scaler.getScaledWidth(1f),
                                scaler.getScaledWidth(1f));
                        // The listener receives this builder rather than the Task, so the action
                        // is read from the builder's buttonAction field.
                        button.setOnClickListener(new DismissClickListener(this));
                        // A weight of 0 keeps the button at its wrapped size instead of stretching
                        // across the footer.
                        buttonLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
                    }
                }
                LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, 0, 0.25f);
                dialogLayout.addView(buttonLayout, footerLayoutParams);
            }

            // The dialog is sized to the scaler's width and available height, and centred on the
            // transparent screen layer.
            RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(scaler.getWidth(),
                    scaler.getAvailableHeight());
            dialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            screenLayout.addView(dialogLayout, dialogLayoutParams);
        }

        // The screen layer is 11 scaled width units larger than the dialog in both directions. For
        // example, if getScaledWidth(11f) returns 22, it is 22px wider and taller, leaving 11px
        // around each side of the centred dialog.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaler.getWidth()
                + scaler.getScaledWidth(11f), scaler.getAvailableHeight() + scaler.getScaledWidth(11f));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(screenLayout, layoutParams);

        return layout;
    }

    @Override
    public LabelBuilder2 asLabelBuilder2() {
        return this;
    }

}
