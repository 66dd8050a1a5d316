package com.solsalor.shared.ui;

import com.solsalor.shared.c.b.StringValue;

public class Text extends StringValue {
	
	public final static Text EMPTY2 = new ImmutableText(0, "");
	
	public Text() {}

	// Bits 8 to 15 of the key hold the text id
	public Text(Integer viewId, int textId, String textValue) {
		// E.g. viewId 0x12345 and textId 3 give 0x10345; a textId over 255 spills past bit 15.
		super((viewId & ~0xff00) | (textId << 8), textValue);
	}

	public Text(Integer viewTextId, String textValue) {
		super(viewTextId & ~0xff00, textValue);
	}	

	/**
	 * A shared default: reading into it throws.
	 */
	static final class ImmutableText extends Text {

		ImmutableText(Integer viewTextId, String textValue) {
			super(viewTextId, textValue);
		}

		@Override
		public void readFrom(java.io.DataInputStream input) {
			throw new UnsupportedOperationException();
		}
	}
}
