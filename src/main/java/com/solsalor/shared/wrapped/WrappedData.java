/*
 * Top-level holder for one WrappedSkin, which WrappedDataJson fills when parsing and reads when
 * writing.
 */
package com.solsalor.shared.wrapped;

public class WrappedData {
	private WrappedSkin skin;

	public WrappedSkin getSkin() {
		return skin;
	}

	public void setSkin(WrappedSkin skin) {
		this.skin = skin;
	}
	
	@Override
	public String toString() {
		return "WrappedData [skin=" + skin + "]";
	}
}
