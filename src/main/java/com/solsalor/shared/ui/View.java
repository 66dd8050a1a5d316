/*
 * Holds a view's id, text, weight and visibility flag. It writes them to a data stream as an int,
 * a modified UTF-8 string, an int and a boolean, and reads them back in the same order. clone
 * makes copies, and toString gives a compact summary.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class View implements ProductTranscodable, Cloneable {

	private Integer viewId;
	private String text;
	private Integer weight;
	private boolean visible;
	
	public View() {}
	
	public View(Integer id, String text, int weight) {
		this(id, text, weight, false);
	}
	
	/**
	 * Null text is refused here because writeTo passes text to writeUTF, which cannot write null.
	 * The three-argument constructor sets visible to false.
	 */
	public View(Integer id, String text, int weight, boolean visible) {
		if(text == null) {
			throw new IllegalArgumentException();
		}
		this.viewId = id;
		this.text = text;
		this.weight = weight;
		this.visible = visible;
	}

	@Override
	public Integer getId() {
		return viewId;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		viewId = stream.readInt();
		text = stream.readUTF();
		weight = stream.readInt();
		visible = stream.readBoolean();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// viewId and weight are unboxed, so both must be set; a View made with the no-argument
		// constructor and never read has neither.
		stream.writeInt(viewId);
		stream.writeUTF(text);
		stream.writeInt(weight);
		stream.writeBoolean(visible);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getText() {
		return text;
	}

	public Integer getWeight() {
		return weight;
	}
	
	/**
	 * A shallow Object.clone copy; since the class implements Cloneable, super.clone does not
	 * throw here, and the checked exception is wrapped only to satisfy the compiler.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch(CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Prints the id as eight uppercase hex digits and the text's length, not its content. For
	 * example, id 255, weight 2, text "abc" and visible true give View{0x000000FF/2>>3/true}.
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName()
			+ "{"
				+ "0x" + new Formatter().format("%1$08X", viewId) + "/" + weight
				+ ">>" + (text == null ? "null" : text.length())
				+ "/" + visible
			+ "}"
			;
	}
}
