package com.solsalor.client.sunshine.dialog;

import android.graphics.drawable.Drawable;

import com.solsalor.client.sunshine.items.ItemProvider;

/**
 * Stage reached from ItemBuilder.withItem. Its setters return the same stage, so calls can be
 * chained.
 */
public interface DownloadController {

	public DownloadController setIcon(Drawable icon);

	public DownloadController addItems(ItemProvider itemProvider);

	public DownloadController setTitle(String title);

	public ContentHolder asContent();

	public ContentBuilder getButtons();
}
