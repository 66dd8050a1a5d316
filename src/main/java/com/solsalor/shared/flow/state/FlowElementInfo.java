/*
 * Holds one flow element's type number, name, label, token and enabled3 flag, filled either from a
 * RecordStore through visit or from a binary stream through readFrom. writeTo emits the same five
 * fields in the order readFrom expects, so the two methods must change together. getId and
 * getVersion report the fixed type constant and ProductVersion.FIRST.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class FlowElementInfo
		extends BaseFlowElement
		implements ConnectionVisitor, Marker2 {
	public int typeId;
	public String name;
	public String label;
	public String token;
	public boolean enabled3;

	public FlowElementInfo() {
	}

	public FlowElementInfo(Map attributes) {
	}

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_FLOW_ELEMENT_INFO;
	}

	/**
	 * Label is not set from the store here; it keeps any value it already had, or becomes empty if none was set.
	 */
	@Override
	public void visit(RecordStore connection) {
		// Each key falls back to the given default value object when the store lacks it; enabled3
		// defaults to false.
		this.typeId = connection.getStatusListener(SharedConstants.KEY_NUMBER, IntegerProperty.DEFAULT).getValue();
		this.name = connection.getStringValue(SharedConstants.KEY_NAME, StringValue.DEFAULT).getValue();
		this.token = connection.getStringValue(SharedConstants.KEY_TOKEN, StringValue.DEFAULT).getValue();
		if (this.label == null) {
			this.label = "";
		}
		this.enabled3 = connection.getBooleanValue(SharedConstants.KEY_ENABLED, BooleanValue.FALSE_VALUE).getFlag();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		typeId = in.readInt();
		name = in.readUTF();
		label = in.readUTF();
		token = in.readUTF();
		enabled3 = in.readBoolean();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// The layout is an int, three UTF strings, then a boolean; writeUTF throws if name, label
		// or token is null or encodes to more than 65535 bytes.
		out.writeInt(typeId);
		out.writeUTF(name);
		out.writeUTF(label);
		out.writeUTF(token);
		out.writeBoolean(enabled3);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.FIRST;
	}
}
