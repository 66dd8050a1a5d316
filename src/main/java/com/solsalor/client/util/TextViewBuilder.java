/*
 * Collects TextView settings through chained setters and applies them in build. Zero, null and
 * false mean unset, so build skips them and the TextView keeps its own defaults; a color or size
 * of 0 therefore cannot be set on purpose. The auto-link mask and link color take effect only
 * after enableLinks. The constructor is package-private, so other packages get builders from
 * TextViewBuilderFactory.
 */
package com.solsalor.client.util;

import android.app.Activity;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewBuilder {
    private Activity activity;
    private ViewGroup.LayoutParams layoutParams;
    private float textSize;
    private String text;
    private int textColor;
    private int autoLinkMask;
    private boolean linksClickable;
    private int linkColor;
    private int gravity;
    /**
     * wrap and linksClickable only ever turn on; no setter clears them.
     */
    private boolean wrap;

    TextViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public TextViewBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TextViewBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextViewBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public TextViewBuilder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public TextViewBuilder enableLinks() {
        this.linksClickable = true;
        return this;
    }

    public TextViewBuilder setAutoLinkMask(int autoLinkMask) {
        this.autoLinkMask = autoLinkMask;
        return this;
    }

    public TextViewBuilder setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    public TextViewBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextViewBuilder enableWrap() {
        this.wrap = true;
        return this;
    }

    public TextView build() {
        TextView textView = new TextView(activity);
        // The mask is applied before setText because TextView links only text that is set after
        // the mask.
        if (linksClickable) {
            textView.setLinksClickable(true);
            // default autoLinksMask includes phone, email, map and web links
            if (autoLinkMask == 0) {
                textView.setAutoLinkMask(Linkify.ALL);
            } else {
                textView.setAutoLinkMask(autoLinkMask);
            }
            // defaults to textColor if unset
            if (linkColor == 0) {
                // With neither a link color nor a text color set, the platform's link color stays.
                if (textColor != 0) {
                    textView.setLinkTextColor(textColor);
                }
            } else {
                textView.setLinkTextColor(linkColor);
            }
        }
        if (text != null) {
            textView.setText(text);
        }
        if (gravity != 0) {
            textView.setGravity(gravity);
        }
        // setTextSize(float) reads the value as scaled pixels.
        if (textSize != 0.0f) {
            textView.setTextSize(textSize);
        }
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (layoutParams != null) {
            textView.setLayoutParams(layoutParams);
        }
        // Turning off single-line mode and horizontal scrolling lets long text wrap onto more
        // lines.
        if (wrap) {
            textView.setSingleLine(false);
            textView.setHorizontallyScrolling(false);
        }

        return textView;
    }

}
