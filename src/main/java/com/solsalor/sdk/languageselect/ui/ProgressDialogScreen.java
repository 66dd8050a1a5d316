/*
 * Builds a progress dialog from the current screen's skin, with progress content and an empty
 * button section, keyed as ScreenType.PROGRESS_DIALOG.
 */
package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

public class ProgressDialogScreen implements WebPage {

	@Override
	public View createView(Activity activity, Screen currentScreen, FlowListener flowListener, ScreenMetrics screenMetrics, Object... arguments) {
		final Skin skin = currentScreen.getSkin();
		// No button action is attached, so this screen sends no event to the flow listener, and
		// its extra arguments are ignored.
		return DialogFactory.create(activity, skin, screenMetrics).asDialog().build2().setProgressContent().asButtons().build();
	}

	@Override
	public TextPair createFlow() {
		return ScreenType.PROGRESS_DIALOG;
	}

}
