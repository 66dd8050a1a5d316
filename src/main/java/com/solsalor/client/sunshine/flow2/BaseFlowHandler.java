/*
 * Flow handler that displays a single page. The subclass supplies a TextPair through createPage.
 * handle gets the matching WebPage from the client module service and passes it, with the
 * listener, screen, activity and arguments, to the app delegate to show. The pause and resume
 * methods are tagged with FlowEvent names and simply call handle again, so the page is fetched and
 * shown anew on pause, resume or an orientation change.
 */
package com.solsalor.client.sunshine.flow2;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.Screen;

public abstract class BaseFlowHandler implements FlowHandler {

	protected abstract TextPair createPage();

	@Override
	public void handle(Activity context, ValueStore model, Screen brand,
			FlowListener listener, Object... arguments) {
		// The component is looked up on every call rather than kept in a field, so each event uses
		// whatever client context is current at that moment.
		ClientComponent component = ClientContextImpl.requireInstance();
		WebPage webPage = component.getClientModuleService()
				.getScreen(createPage());
		component.getAppDelegate().show(webPage, listener, brand, context,
				arguments);
	}

	@FlowEvent(events = "pauseFlow")
	public void pause(Activity context, ValueStore model, Screen brand,
			FlowListener listener, Object... arguments) {
		handle(context, model, brand, listener, arguments);
	}

	@FlowEvent(events = { "onOrientationChanged", "resumeFlow" })
	public void resume(Activity context, ValueStore model, Screen brand,
			FlowListener listener, Object... arguments) {
		handle(context, model, brand, listener, arguments);
	}

}
