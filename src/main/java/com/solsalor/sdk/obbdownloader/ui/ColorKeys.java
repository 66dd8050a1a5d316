/*
 * Color entry names that a Skin is asked for; DefaultSkin.getColor answers each one and returns
 * transparent for names not listed here.
 */
package com.solsalor.sdk.obbdownloader.ui;

public abstract class ColorKeys
{
	public static final String COLOR_HEADER_BACKGROUND = "colorHeaderBackground";
	public static final String COLOR_BODY_BACKGROUND = "colorBodyBackground";
	public static final String COLOR_BODY_TEXT = "colorBodyText";

	public static final String COLOR_PRIMARY_BUTTON_BACKGROUND = "colorPrimaryButtonBackground";
	public static final String COLOR_PRIMARY_BUTTON_TEXT = "colorPrimaryButtonText";

	public static final String COLOR_OBB_PROGRESS_BAR_BACKGROUND = "colorObbProgressBarBackground";
	public static final String COLOR_OBB_PROGRESS_BAR_FOREGROUND = "colorObbProgressBarForeground";
}
