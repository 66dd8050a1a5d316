/*
 * Click listener that runs the builder's exitAction. The field is read at click time, not when the
 * listener is created.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final DialogBuilderImpl builder;

	CloseClickListener(DialogBuilderImpl builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.exitAction.run();
	}

}
