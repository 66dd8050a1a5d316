/*
 * Click handler for the header image button; every click runs the task it was given and ignores
 * the clicked view.
 */
package com.solsalor.sdk.languageselect.ui;

import android.view.View;

import com.solsalor.client.sunshine.tasks.Task;

class BurgerClickListener implements View.OnClickListener {
	final SelectorScreen screen;
	final Task callback;

	BurgerClickListener(SelectorScreen screen, Task callback) {
		this.screen = screen;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.run();
	}
}
