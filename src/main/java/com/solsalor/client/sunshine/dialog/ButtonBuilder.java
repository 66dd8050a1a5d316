/*
 * First stage of the dialog builder chain; asDialog moves on to PanelBuilder.
 */
package com.solsalor.client.sunshine.dialog;

import com.solsalor.client.sunshine.tasks.Task;

public interface ButtonBuilder {

	public ButtonBuilder setExitAction(Task action);

	public ButtonBuilder applyMetrics();

	public PanelBuilder asDialog();
}
