package com.solsalor.client.sunshine.dialog;

import android.view.View;

/**
 * Adds a content view to ContentBuilder that setView stores, and a logo row.
 */
public interface ContentHolder extends ContentBuilder {

	public ContentHolder setView(View contentView);

	public ContentHolder addLogo();
}
