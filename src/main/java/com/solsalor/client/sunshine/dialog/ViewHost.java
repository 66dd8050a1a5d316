/*
 * init takes an activity and a skin. The two show overloads take the same page, listener, screen,
 * parent activity and varargs, and the second one adds a SlideDirection.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.ui.Skin;

public interface ViewHost {

	void init(Activity context, Skin skin);

	void show(WebPage page, FlowListener listener, Screen brand,
			Activity parentActivity, Object... arguments);

	void show(WebPage page, SlideDirection direction,
			FlowListener listener, Screen brand, Activity parentActivity,
			Object... arguments);

}
