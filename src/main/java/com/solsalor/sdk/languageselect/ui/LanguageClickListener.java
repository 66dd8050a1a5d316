/*
 * Click handler for one language button; it reports LANGUAGE_SELECTED to the flow listener with
 * the code found at its own index in the shared code array.
 */
package com.solsalor.sdk.languageselect.ui;

import android.view.View;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.shared.sunshine.event.SelectionEvent;

class LanguageClickListener implements View.OnClickListener {
	final SelectorScreen screen;
	final FlowListener callback;
	final String[] languageCodes;
	final int index;

	LanguageClickListener(SelectorScreen screen, FlowListener callback, String[] languageCodes, int index) {
		this.screen = screen;
		this.callback = callback;
		this.languageCodes = languageCodes;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		// The index comes from the display-name list, so a shorter code array throws
		// ArrayIndexOutOfBoundsException here.
		callback.onLifecycleEvent(SelectionEvent.LANGUAGE_SELECTED, languageCodes[index]);
	}
}
