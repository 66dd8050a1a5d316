/*
 * Fetches typed UI resources from a MemoryStore. Plain lookups cast the value stored under an id.
 * The OrDefault variants look in a sub-map under a key built from a cleared id and a second id,
 * and fall back to a plain lookup or a supplied default. getTexts collects consecutively numbered
 * texts, and the hasChanged methods compare the PORTRAIT entry with the one for the opposite
 * orientation.
 */
package com.solsalor.client.ui;

import com.solsalor.client.context.MemoryStore;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.Orientation;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.shared.ui.ViewFragment;
import com.solsalor.shared.ui.ViewStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides the UI elements (texts, views, layouts, styles and fragments)
 * from the resource store.
 * 
 *
 */
public class UiResourceAccessor {

	private final MemoryStore resources;

	public UiResourceAccessor(RecordStore resources) {
		// Requires a MemoryStore; any other RecordStore throws ClassCastException here.
		this.resources = (MemoryStore)resources;
	}

	public Text getText(Integer id, Text defaultValue) {
		return resources.getProperty(id, defaultValue);
	}

	public Text getTextOrDefault(Integer languageId, Integer elementId, Text defaultText) {
		// A miss in the sub-map yields defaultText, which may itself be null, as getText(Integer,
		// Integer) passes.
		Text text = (Text)resources.getFromSubMap(0x90000, resources.combineKey(MemoryStore.clearSubId(languageId), elementId));
		if (text == null) {
			text = defaultText;
		}
		return text;
	}

	public View getView(Integer landscape) {
		return (View) resources.getMapValue(landscape);
	}

	public View getViewOrDefault(Integer defaultPortrait, Integer landscape) {
		// On a miss, the first id is used as a plain key and the landscape id is ignored.
		View content = (View)resources.getFromSubMap(0x10000, resources.combineKey(MemoryStore.clearSubId(defaultPortrait), landscape));
		if (content == null) {
			content = getView(defaultPortrait);
		}
		return content;
	}

	public Text getText(Integer languageId, Integer elementId) {
		return getTextOrDefault(languageId, elementId, null);
	}

	public ViewStyle getStyle(Integer styleId) {
		return (ViewStyle)resources.getMapValue(styleId);
	}

	public Layout getLayoutOrDefault(Integer defaultLayout, Integer landscapeLayout) {
		Layout layout = (Layout)resources.getFromSubMap(0x30000, resources.combineKey(MemoryStore.clearSubId(defaultLayout), landscapeLayout));
		if (layout == null) {
			layout = getLayout(defaultLayout);
		}
		return layout;
	}

	public ViewFragment getFragment(Integer id) {
		return (ViewFragment)resources.getMapValue(id);
	}

	public Text getText(Integer id) {
		return (Text)resources.getMapValue(id);
	}

	public List getTexts(Integer defaultLanguageId) {
		List texts = new ArrayList();
		Integer id = MemoryStore.clearSubId(defaultLanguageId);
		Integer languages = resources.clearKeyBits(0x90000);
		Map textMap = resources.getSubMap(languages);
		// Without a sub-map the result is an empty list, not null.
		if (textMap != null) {
			int counter = 0;
			Text textValue = null;
			// Indices start at 0 and stop at the first missing one, so a gap hides every later
			// text; e.g. entries 0, 1 and 3 give a list of two.
			while (true) {
				textValue = (Text)textMap.get(resources.combineKey(id, counter));
				if (textValue == null) {
					break;
				}
				texts.add(textValue);
				counter += 1;
			}
		}
		return texts;
	}

	public Layout getLayout(Integer id) {
		return (Layout)resources.getMapValue(id);
	}

	public ViewContainer getContainer(Integer viewId) {
		return (ViewContainer)resources.getMapValue(viewId);
	}

	public boolean hasLayoutChanged(Integer viewId) {
		Orientation orientation = Orientation.PORTRAIT;
		Layout portrait = getLayoutOrDefault(viewId, orientation.getId());
		Layout landscape = getLayoutOrDefault(viewId, orientation.getOpposite().getId());
		// Both lookups fall back to getLayout(viewId), so when neither orientation has its own
		// entry the same layout is compared and the result is false.
		return !portrait.getContent().equals(landscape.getContent());
	}

	public boolean hasViewChanged(Integer layout) {
		Orientation orientation = Orientation.PORTRAIT;
		View portrait = getViewOrDefault(layout, orientation.getId());
		// A missing portrait view ends the check with false before the landscape lookup.
		if (portrait != null) {
			View landscape = getViewOrDefault(layout, orientation.getOpposite().getId());
			return !portrait.getText().equals(landscape.getText());
		}
		return false;
	}
}
