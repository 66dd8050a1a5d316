/*
 * Computes dialog sizes in pixels from the display metrics, the orientation captured at
 * construction, and whether the keyboard is shown. Widths and heights are fixed fractions of the
 * screen size. The top and bottom margins and the content height are derived from the same base
 * height, and the scaled getters take a percentage of the width or available height.
 */
package com.solsalor.client.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	
	public static final float MARGIN_LARGE = 20.0f;
	public static final float HEADER_HEIGHT = 60.0f;
	public static final float MARGIN_MEDIUM = 20.0f;
	public static final float TEXT_SIZE_SMALL = 12.0f;
	public static final float TEXT_SIZE_MEDIUM = 15.0f;
	public static final float TEXT_SIZE_LARGE = 18.0f;
	
	private static final int PERCENT_BASE = 100;
	private static final int TABLET_HEIGHT_THRESHOLD = 600;
	private static final double SHORT_SCREEN_FACTOR = 1.3;
	private static final double LANDSCAPE_WIDTH_FACTOR = 0.82;
	private static final double LANDSCAPE_HALF_FACTOR = 0.48;
	private static final double CONTENT_HEIGHT_FACTOR = 0.4;
	private static final double BOTTOM_FACTOR = 0.75;
	private static final double KEYBOARD_FACTOR_HIGH = 0.8;
	private static final double KEYBOARD_FACTOR_LOW = 0.85;
	


	private final DisplayMetrics metrics;
	private final int orientation;
	private boolean keyboardVisible;

	public ScreenMetrics(Activity activity, DisplayMetrics metrics) {
		this.metrics = metrics;
		this.orientation = activity.getResources().getConfiguration().orientation;
	}
	
	/**
	 * Applies a percentage from 0 to 100 in float and truncates the result, e.g. base 260 at 20
	 * gives 52.
	 */
	private int scaleByPercent(int base, float percentage) {
		return (int) (base * percentage / PERCENT_BASE);
	}
	
	/**
	 * Screens under 600 pixels tall get 1.3 times the default, e.g. 500 pixels gives 200, then
	 * 260; the compound assignment truncates back to int.
	 */
	private int getBaseHeight() {
		int defaultHeight = getDefaultHeight();
		if (metrics.heightPixels < TABLET_HEIGHT_THRESHOLD) {
			defaultHeight *= SHORT_SCREEN_FACTOR;
		}
		return defaultHeight;
	}
	
	private int getDefaultHeight() {
		return (int) (metrics.heightPixels * CONTENT_HEIGHT_FACTOR);
	}

	public int getWidth() {
		// In portrait, 1080 wide gives 885; in landscape at 1920 by 1080, the larger of 921 and
		// 810 is 921.
		return isPortrait() ? (int) (metrics.widthPixels * LANDSCAPE_WIDTH_FACTOR) : Math.max((int)(metrics.widthPixels * LANDSCAPE_HALF_FACTOR), (int)(metrics.heightPixels * BOTTOM_FACTOR));
	}
	
	public int getScaledWidth(float percentage) {
		return scaleByPercent(getWidth(), percentage);
	}

	/**
	 * In portrait the keyboard switches from the base height to 0.8 of the full height; in
	 * landscape it switches from 0.75 to 0.85.
	 */
	public int getAvailableHeight() {
		if (isPortrait()) {
			return keyboardVisible ? (int) (metrics.heightPixels * KEYBOARD_FACTOR_HIGH) : getBaseHeight();
		} else {
			double bottomFactor = keyboardVisible ? KEYBOARD_FACTOR_LOW : BOTTOM_FACTOR;
			return (int) (metrics.heightPixels * bottomFactor);
		}
	}
	
	public int getScaledHeight(float percentage) {
		return scaleByPercent(getAvailableHeight(), percentage);
	}
	
	public int getMarginTop() {
		if (isPortrait()) {
			return scaleByPercent(getBaseHeight(), MARGIN_LARGE);
		} else {
			int baseHeight = (int) (metrics.heightPixels * BOTTOM_FACTOR);
			return scaleByPercent(baseHeight, MARGIN_MEDIUM);
		}
	}

	/**
	 * In portrait at 500 pixels tall this is 260 - 52 - 52 = 156; in landscape at 1000 tall it is
	 * 750 - 150 - 150 = 450, or 550 with the keyboard, since the margins ignore it.
	 */
	public int getContentHeight() {
		return getAvailableHeight() - getMarginTop() - getMarginBottom();
	}

	public int getMarginBottom() {
		if (isPortrait()) {
			return scaleByPercent(getBaseHeight(), MARGIN_LARGE);
		} else {
			int baseHeight = (int) (metrics.heightPixels * BOTTOM_FACTOR);
			return scaleByPercent(baseHeight, MARGIN_MEDIUM);
		}
	}

	public boolean isPortrait() {
		return orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * No method clears the flag, so it stays true for the rest of this object's life.
	 */
	public void setKeyboardVisible() {
		keyboardVisible = true;
	}

}
