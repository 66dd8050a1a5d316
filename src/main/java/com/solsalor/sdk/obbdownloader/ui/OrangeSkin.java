/*
 * Supplies the orange colour palette for SDK views by overriding getColor with a fixed lookup from
 * colour name to colour. All other Skin behaviour is inherited from DefaultSkin.
 */
package com.solsalor.sdk.obbdownloader.ui;

import android.graphics.Color;

import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Skin implementation for default SDK View.
 * 
 */
public class OrangeSkin extends DefaultSkin implements Skin {

    @Override
    public int getColor(final String colorName) {
        // Matching is exact and case-sensitive. Calling equals on the literal lets a null name
        // fall through without an exception.
        if ("colorBodyBackground".equals(colorName)) {
            return Color.WHITE;
        } else if ("colorBodyText".equals(colorName)) {
            return Color.rgb(128, 128, 128);
        } else if ("colorHeaderBackground".equals(colorName)) {
            return Color.rgb(222, 89, 47);
        } else if ("colorPrimaryButtonBackground".equals(colorName)) {
            return Color.rgb(222, 89, 47);
        } else if ("colorPrimaryButtonText".equals(colorName)) {
            return Color.WHITE;
        } else if ("colorObbProgressBarBackground".equals(colorName)) {
            return Color.rgb(229, 229, 229);
        } else if ("colorObbProgressBarForeground".equals(colorName)) {
            return Color.rgb(222, 89, 47);
        }
        // Any unknown name yields Color.TRANSPARENT, which is 0, instead of an error.
        return Color.TRANSPARENT;
    }
}
