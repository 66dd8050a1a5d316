/*
 * Names the image entries a skin supplies, for icons, gift screens and the Charon loading screen.
 */
package com.solsalor.plugin.clientshared;

/**
 * String constants for the entries of the skin image map.
 * These correspond to {@code Skin#getImage(String)}
 *
 */
public class IconKeys {
	
	public static final String EXIT_ICON = "exitIcon";
	public static final String BURGER_ICON = "burger";
	
	public static final String GIFT_SCREEN_BACKGROUND = "giftScreenBackground";
	public static final String GIFT_DIALOG_BACKGROUND = "giftDialogBackground";
	public static final String GIFT_BUTTON_BACKGROUND = "giftButtonBackground";
	
	public static final String CHARON_BRANDING_LOGO = "charonBrandingLogo";
	/**
	 * CharonLoadingScreen compares the image stored under this key with Image.NONE to choose
	 * between a plain color fill and a bitmap background.
	 */
	public static final String CHARON_CUSTOM_BACKGROUND_IMAGE = "charonCustomBackgroundImage";
	public static final String CHARON_LANGUAGE_MENU_ITEM_ICON = "charonLanguageMenuItemIcon";
	public static final String CHARON_INFO_MENU_ITEM_ICON = "charonInfoMenuItemIcon";
}
