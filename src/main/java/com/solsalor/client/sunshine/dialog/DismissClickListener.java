/*
 * On each click, runs whatever action the GiftDialogBuilder's buttonAction holds at that moment,
 * so later changes take effect.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final GiftDialogBuilder owner;

	DismissClickListener(GiftDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.buttonAction.run();
	}
}
