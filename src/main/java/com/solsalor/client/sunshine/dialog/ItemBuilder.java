package com.solsalor.client.sunshine.dialog;

/**
 * withItem leaves this stage for a DialogBuilder, while withButtons stays on it.
 */
public interface ItemBuilder {

	public DialogBuilder withItem();

	public ItemBuilder withButtons();

}
