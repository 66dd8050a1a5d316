/*
 * Holds a skin's WrappedTexts and supplies the "skin" JSON key; the texts stay null until
 * setWrappedTexts is called.
 */
package com.solsalor.shared.wrapped;

public class WrappedSkin {
	
	private static final String SKIN_KEY = "skin";
	private WrappedTexts wrappedTexts;

	public static String getSkinKey() {
		return SKIN_KEY;
	}

	public WrappedTexts getWrappedTexts() {
		return wrappedTexts;
	}

	public void setWrappedTexts(WrappedTexts wrappedTexts) {
		this.wrappedTexts = wrappedTexts;
	}
	
	@Override
	public String toString() {
		return "WrappedSkin [wrappedTexts=" + wrappedTexts + "]";
	}
}
