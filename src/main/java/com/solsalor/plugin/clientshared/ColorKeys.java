/*
 * Names the color entries that a skin supplies, grouped by screen area, then custom colors, then
 * colors for the Charon loading screen. CharonLoadingScreen passes the three Charon loading and
 * overlay keys to the skin's getColor and gets int colors back for its background, spinner tint
 * and overlay.
 */
package com.solsalor.plugin.clientshared;

/**
 * String constants for the entries of the skin color map.
 * These correspond to {@code Skin#getColor(String)}
 *
 */
public class ColorKeys {
	
	//Color keys
    public static final String COLOR_HEADER_BACKGROUND = "colorHeaderBackground";
    /**
     * Header, body, footer and button areas each get a background and a text key, so a skin must
     * define both of each pair.
     */
    public static final String COLOR_HEADER_TEXT = "colorHeaderText";
    
    public static final String COLOR_BODY_BACKGROUND = "colorBodyBackground";
    public static final String COLOR_BODY_TEXT = "colorBodyText";
    
    public static final String COLOR_FOOTER_BACKGROUND = "colorFooterBackground";
    public static final String COLOR_FOOTER_TEXT = "colorFooterText";
    
    public static final String COLOR_PRIMARY_BUTTON_BACKGROUND = "colorPrimaryButtonBackground";
    public static final String COLOR_PRIMARY_BUTTON_TEXT = "colorPrimaryButtonText";
    
    public static final String COLOR_SECONDARY_BUTTON_BACKGROUND = "colorSecondaryButtonBackground";
    public static final String COLOR_SECONDARY_BUTTON_TEXT = "colorSecondaryButtonText";
    
    /**
     * The progress dialog has three colors: its foreground, its own background, and the background
     * of the screen behind it.
     */
    public static final String COLOR_PROGRESS_DIALOG_FOREGROUND = "colorProgressDialogForeground";
    public static final String COLOR_PROGRESS_DIALOG_BACKGROUND = "colorProgressDialogBackground";
    public static final String COLOR_PROGRESS_DIALOG_SCREEN_BACKGROUND = "colorProgressDialogScreenBackground";

    //Custom colors
    public static final String COLOR_CUSTOM_BODY_TEXT = "colorCustomBodyText";
    /**
     * Custom colors are separate keys from the standard body and primary button text colors above.
     */
    public static final String COLOR_CUSTOM_PRIMARY_BUTTON_TEXT = "colorCustomPrimaryButtonText";
    
    //Charon specific colors
    public static final String CHARON_BODY_BACKGROUND = "charonBodyBackground";
    /**
     * Fills the whole loading layout only when the skin has no custom background image.
     */
    public static final String CHARON_LOADING_SCREEN_BG_COLOR = "charonLoadingScreenBgColor";
    /**
     * Tints the loading spinner through a MULTIPLY color filter, in both the plain and the image
     * layout.
     */
    public static final String CHARON_LOADING_SCREEN_FG_COLOR = "charonLoadingScreenFgColor";
    /**
     * Paints the layout that holds the spinner on top of the custom background image, so a
     * translucent value tints the image and an opaque one hides it.
     */
    public static final String CHARON_CUSTOM_BACKGROUND_OVERLAY = "charonCustomBackgroundOverlay";
}
