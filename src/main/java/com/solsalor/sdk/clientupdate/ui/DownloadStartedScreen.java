/*
 * Builds the dialog view shown once a client update download has begun, and identifies it with the
 * DOWNLOAD_STARTED pair.
 */
package com.solsalor.sdk.clientupdate.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

public class DownloadStartedScreen implements WebPage {

	@Override
	public View createView(Activity activity, Screen screen, FlowListener listener, ScreenMetrics sm, Object... args) {

		Skin skin = screen.getSkin();
		
		// The dialog shows only the skin's "downloadMsg" text. Unlike the update screens, it sets
		// no exit action and no button action, so it never sends an event to the listener.
		return DialogFactory.create(activity, skin, sm)
				.asDialog()
				.build2()
				.setMessage(skin.getText("downloadMsg"))
				.asButtons()
				.build();
	}

	@Override
	public TextPair createFlow() {
		return InterstitialScreen.DOWNLOAD_STARTED;
	}

}
