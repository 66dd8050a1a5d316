/*
 * Reads colors and a label text from a RecordStore by fixed RecordKeys, passing a fallback value
 * with each lookup.
 */
package com.solsalor.client.ui;

import android.graphics.Color;

import com.solsalor.client.context.MemoryStore;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.ui.Text;

/**
 * Legacy way to deliver the UI related data. It reads the RecordStore.
 * 
 */
@Deprecated
public class LegacyUiColors {

	/**
	 * Fallback for the primary and secondary colors; the text color passes IntegerProperty.DEFAULT
	 * instead.
	 */
	private static IntegerProperty DEFAULT_COLOR = new IntegerProperty(0, Color.GRAY);
	private final RecordStore resources;

	public LegacyUiColors(RecordStore resources) {
		this.resources = resources;
	}

	public int getPrimaryColor() {
		return resources.getStatusListener(RecordKeys.PRIMARY_COLOR, DEFAULT_COLOR).getValue();
	}

	public int getSecondaryColor() {
		return resources.getStatusListener(RecordKeys.SECONDARY_COLOR, DEFAULT_COLOR).getValue();
	}

	public int getTextColor() {
		return resources.getStatusListener(RecordKeys.TEXT_COLOR, IntegerProperty.DEFAULT).getValue();
	}

	public String getLabelText() {
		// Works only when the store is a MemoryStore; any other RecordStore makes this cast throw
		// ClassCastException.
		MemoryStore strings = (MemoryStore)resources;
		// Text.EMPTY2 is passed as the fallback for when no label is stored.
		Text text = strings.getProperty(RecordKeys.LABEL_TEXT, Text.EMPTY2);
		return text.getValue();
	}
}
