/*
 * Click listener that runs the action of the Item2 it was created with every time the view it is
 * attached to is clicked.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

import com.solsalor.client.sunshine.items.Item2;

class ButtonClickListener implements View.OnClickListener {

	final DialogBuilderImpl builder;
	final Item2 item;

	ButtonClickListener(DialogBuilderImpl builder, Item2 item) {
		this.builder = builder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.getAction().run();
	}

}
