/*
 * Builds a dialog that shows the skin's connection-failure message and a single right-hand button
 * labelled with "operatorOkButtonText". Pressing the button sends ACKNOWLEDGE_UPDATE_FAIL to the
 * flow listener through an InvokeTask. The screen is keyed as ScreenType.NO_CONNECTION.
 */
package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.shared.sunshine.ui.Skin;

public class NoConnectionScreen implements WebPage {

	@Override
	public View createView(final Activity activity, final Screen currentScreen, final FlowListener flowListener, final ScreenMetrics screenMetrics, Object... arguments) {
		final Skin skin = currentScreen.getSkin();
		// Extra arguments are ignored; the message is set before the chain switches to the button
		// section, and the final build() returns the view.
		return DialogFactory.create(activity, skin, screenMetrics).asDialog().build2().
		setMessage(skin.getText("operatorConnectionFailText")).asButtons().setRightAction(skin.getText("operatorOkButtonText"), new InvokeTask(flowListener, SelectionEvent.ACKNOWLEDGE_UPDATE_FAIL)).build();
	}
	
	@Override
	public TextPair createFlow() {
		return ScreenType.NO_CONNECTION;
	}

}
