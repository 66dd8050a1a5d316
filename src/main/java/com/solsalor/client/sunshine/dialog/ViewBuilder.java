/*
 * withButton returns a ViewBuilder, so buttons can be chained before getView is called.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

import com.solsalor.client.sunshine.tasks.Task;

public interface ViewBuilder {

	ViewBuilder withButton(String title, Task task);

	View getView();

}
