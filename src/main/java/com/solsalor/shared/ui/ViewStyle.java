/*
 * Names a style by an integer id. It writes the id as an int followed by the name as a modified
 * UTF-8 string, and reads them back in the same order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewStyle implements ProductTranscodable {

	private Integer styleId;
	private String name;
	
	public ViewStyle() {}
	
	/**
	 * A null name is accepted here but cannot be written, since writeUTF needs a non-null string,
	 * just as writeInt needs a set styleId.
	 */
	public ViewStyle(Integer styleId, String name) {
		this.styleId = styleId;
		this.name = name;
	}
	
	@Override
	public Integer getId() {
		return styleId;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		styleId = stream.readInt();
		name = stream.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(styleId);
		stream.writeUTF(name);
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Shows the name's length rather than its text: id 7 with name "bold" gives ViewStyle{7>>4}.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append(getClass().getSimpleName()).append("{")
				.append(styleId)
				.append(">>").append(name == null ? "null" : name.length())
			.append("}")
		.toString();
	}
}
