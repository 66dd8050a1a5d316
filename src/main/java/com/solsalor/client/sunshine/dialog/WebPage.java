/*
 * A page that supplies a TextPair through createFlow and builds its View from an activity, a
 * screen, a listener, screen metrics and varargs.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;

public interface WebPage {

	TextPair createFlow();

	View createView(Activity context, Screen brand, FlowListener listener,
			ScreenMetrics screenMetrics, Object... arguments);

}
