/*
 * Starts the dialog builder chain: each call returns a new DialogBuilderImpl, typed as its
 * ButtonBuilder stage.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

public class DialogFactory {

	public static ButtonBuilder create(Activity activity, Skin skin,
			ScreenMetrics metrics) {
		return new DialogBuilderImpl(activity, skin, metrics);
	}

}
