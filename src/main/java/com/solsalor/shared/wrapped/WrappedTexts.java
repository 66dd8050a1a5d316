/*
 * Keeps text groups as lists keyed by group name and supplies the "texts" JSON key.
 */
package com.solsalor.shared.wrapped;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WrappedTexts {
	private static final String TEXTS_KEY = "texts";
	
	/**
	 * A LinkedHashMap keeps groups in the order they were added, which is the order toJsonObject
	 * writes them.
	 */
	private final Map texts = new LinkedHashMap();

	public static String getTextsKey() {
		return TEXTS_KEY;
	}
	
	public List getTextsByKey(String key) {
		return (List)texts.get(key);
	}
	
	public Map getTextMap() {
		return Collections.unmodifiableMap(texts);
	}

	/**
	 * A new key stores the given list itself rather than a copy, so later changes to that list
	 * show here; an existing key gets the new items appended. getTextsByKey returns null for an
	 * unknown key.
	 */
	public void addTexts(String key, List textsList) {
		List existing = (List)texts.get(key);
		if (existing == null) {
			texts.put(key, textsList);
		}
		else {
			existing.addAll(textsList);
		}
	}
	
	@Override
	public String toString() {
		return "WrappedTexts [wrappedTexts=" + texts + "]";
	}
}
