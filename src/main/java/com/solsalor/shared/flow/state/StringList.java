/*
 * A flow element holding an ordered list of strings. The list is written as a count followed by
 * each string, and readFrom rebuilds it in the same order as an ArrayList.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StringList extends BaseFlowElement {

	public List items;

	public StringList() {
		super();
	}

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_STRING_LIST;
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		// Always a new list, so a read replaces earlier items; a count of 0 leaves it empty, not
		// null.
		this.items = new ArrayList();
		int count = input.readInt();
		for (int i = 0; i < count; i++) {
			String item = input.readUTF();
			this.items.add(item);
		}
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		// A null list is written as count 0 and reads back as an empty list.
		int count = (null == items) ? 0 : items.size();
		output.writeInt(count);
		if (count > 0) {
			// The raw list is cast to List<String>, so a non-String item fails with a
			// ClassCastException during writing.
			for (String item : (List<String>) this.items) {
				output.writeUTF(item);
			}
		}
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_4_101;
	}

}
