package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

public class FlowViewFactory {

	/**
	 * Creates an ItemBuilder.
	 * 
	 * @param context
	 *            Android activity
	 * @param skin
	 *            Skin of the views
	 * @param screenMetrics
	 *            Metrics of the screen
	 * @return ItemBuilder to build views
	 */
	public static ItemBuilder create(Activity context, Skin skin,
			ScreenMetrics screenMetrics) {
		// Every call makes a new SectionViewBuilder, which callers see only as an ItemBuilder.
		return new SectionViewBuilder(context, skin, screenMetrics);
	}

}
