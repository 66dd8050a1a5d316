package com.solsalor.client.sunshine.dialog;

/**
 * withItem leaves this stage for a DownloadController, while withButtons stays on it.
 */
public interface ItemBuilder {

	public DownloadController withItem();

	public ItemBuilder withButtons();

}
