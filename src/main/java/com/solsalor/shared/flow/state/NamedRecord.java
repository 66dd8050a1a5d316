/*
 * A flow element naming a record by code and title. The code and title can be filled from a record
 * store, which may also set the inherited level, or moved to and from a binary stream in a name,
 * code, title order. The name is the only field that can be set through a constructor, and the
 * only one coerced to "" when written.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedRecord extends BaseFlowElement implements ConnectionVisitor, Marker2 {

	/**
	 * {@link SharedConstants#KEY_CODE}
	 */
	public Integer code;
	/**
	 * {@link SharedConstants#KEY_TEXT}
	 */
	public String title;
	public String name;

	public NamedRecord() {
		super();
	}

	public NamedRecord(String name) {
		super();
		this.name = name;
	}

	@Override
	public final Integer getId() {
		return SharedConstants.TYPE_NAMED_RECORD;
	}

	@Override
	public void visit(RecordStore store) {
		IntegerProperty code = store.getListener(SharedConstants.KEY_CODE);
		// code takes the listener's value directly; the KEY_CODE listener is assumed present
		// because, unlike status, it is not checked for null.
		this.code = code.getValue();
		this.title = store.getNetworkType(SharedConstants.KEY_TEXT).getValue();
		IntegerProperty status = store.getListener(SharedConstants.KEY_STATUS);
		// The level changes only when a KEY_STATUS listener exists; otherwise the previous
		// flowIndex stays.
		if (!(null == status)) { this.flowIndex = status.getValue(); }
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		// Stream order is name, code, title and must match writeTo. A null name is written as
		// "", so it reads back as "" and not as null.
		this.name = input.readUTF();
		// readInt is boxed into the Integer field, so code is non-null after every read.
		this.code = input.readInt();
		this.title = input.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeUTF(StringUtil.coerceToEmptyIfNull(name));
		// writeInt takes an int, so the Integer code is unboxed and must be set before writing.
		output.writeInt(code);
		output.writeUTF(title);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.FIRST;
	}

}
