package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

@Deprecated
public class LegacyDialogFactory {

	/**
	 * Returns a new GiftDialogBuilder on each call, typed as a NavigationBuilder.
	 */
	public static NavigationBuilder create(Activity activity, Skin skin,
			ScreenMetrics metrics) {
		return new GiftDialogBuilder(activity, skin, metrics);
	}
	
}
