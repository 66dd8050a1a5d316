/*
 * Pairs a view id with a text string. It writes them as an int followed by a modified UTF-8
 * string, reads them back in that order, and makes shallow copies through clone.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewFragment implements ProductTranscodable, Cloneable {

	private Integer viewId;
	private String text;
	
	public ViewFragment() {}
	
	/**
	 * Null text is refused because writeTo hands it to writeUTF, which cannot write null.
	 */
	public ViewFragment(Integer viewId, String text) {
		if(text == null) {
			throw new IllegalArgumentException();
		}
		this.viewId = viewId;
		this.text = text;
	}
	
	@Override
	public Integer getId() {
		return viewId;
	}
	
	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		viewId = stream.readInt();
		text = stream.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// viewId is unboxed, so it must be set, by the constructor or readFrom, before writing.
		stream.writeInt(viewId);
		stream.writeUTF(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Because the class implements Cloneable, super.clone does not throw; the catch only satisfies
	 * the checked exception.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
