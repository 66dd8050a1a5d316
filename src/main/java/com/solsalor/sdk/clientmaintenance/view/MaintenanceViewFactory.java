/*
 * Builds the maintenance dialog view: a scrollable message and one right-hand button, both texts
 * taken from the screen's skin. The button wraps the listener and MaintenanceEvent.OK in an
 * InvokeTask, and the transition table routes that event from the screen step to the no-op step.
 * createFlow ties this view to MAINTENANCE_SCREEN.
 */
package com.solsalor.sdk.clientmaintenance.view;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.DialogFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.sdk.clientmaintenance.event.MaintenanceEvent;
import com.solsalor.shared.sunshine.ui.Skin;

/**
 * <h2>Module View Implementation</h2>
 * Creates a view for the Client Maintenance screen: a body text and an OK button.
 *
 * @see WebPage
 */
public class MaintenanceViewFactory implements WebPage {

	@Override
	public View createView(Activity context, Screen screen, FlowListener listener, ScreenMetrics metrics, Object... params) {
		Skin skin = screen.getSkin();
		// The skin keys "bodyText" and "okButton" supply the message and the button label. No
		// other action is set, so OK is the only event this view fires.
		return DialogFactory.create(context, skin, metrics)
				.asDialog().build2()
				.enableScroll()
				.setMessage(skin.getText("bodyText"))
				.asButtons()
				.setRightAction(skin.getText("okButton"), new InvokeTask(listener, MaintenanceEvent.OK))
				.build();
	}

	@Override
	public TextPair createFlow() {
		return MaintenanceScreen.MAINTENANCE_SCREEN;
	}

}
