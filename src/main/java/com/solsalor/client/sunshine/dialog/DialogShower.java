/*
 * Shows a given Screen within an Activity; implementations choose how.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.sunshine.module.Screen;

public interface DialogShower {
	public void show(Screen screen, Activity activity);
}
