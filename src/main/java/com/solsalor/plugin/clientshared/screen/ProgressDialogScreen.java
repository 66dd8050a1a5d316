/*
 * Shows a progress dialog screen by building it through DialogFactory with the screen's skin and
 * metrics, and names itself through the PROGRESS_DIALOG_SCREEN pair.
 */
package com.solsalor.plugin.clientshared.screen;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;

public class ProgressDialogScreen implements WebPage {

	@Override
	public View createView(final Activity activity, final Screen screen, final FlowListener flowListener,
	                       final ScreenMetrics metrics, final Object... args) {

		// Each call in the chain returns the next builder stage and the final build returns the
		// View, so the calls must stay in this order: dialog, progress content, buttons.
		return DialogFactory.create(activity, screen.getSkin(), metrics)
				.asDialog()
				.build2()
				.setProgressContent()
				.asButtons()
				.build();
	}

	@Override
	public TextPair createFlow() {
		return ClientSharedScreen.PROGRESS_DIALOG_SCREEN;
	}
}
