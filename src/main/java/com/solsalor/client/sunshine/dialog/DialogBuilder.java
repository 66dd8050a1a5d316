package com.solsalor.client.sunshine.dialog;

import android.graphics.drawable.Drawable;

import com.solsalor.client.sunshine.items.ItemProvider;

/**
 * Stage reached from ItemBuilder.withItem. Its setters return the same stage, so calls can be
 * chained.
 */
public interface DialogBuilder {

	public DialogBuilder setIcon(Drawable icon);

	public DialogBuilder addItems(ItemProvider itemProvider);

	public DialogBuilder setTitle(String title);

	public ContentHolder asContentHolder();

	public ContentBuilder setCompact();
}
