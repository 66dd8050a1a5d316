/*
 * A flow element holding a code, three text fields, a URI string and a long timestamp. The record
 * is moved to and from a binary stream as fixed-width numbers and modified-UTF strings, in one
 * order that readFrom and writeTo share. Unlike the other records, its layout has no version
 * gates. The level and flag fields from the base class are not part of the stream.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyedRecord extends BaseFlowElement {

	public int code;
	public String title;
	public String subtitle;
	public String summary;
	public String uri;
	/**
	 * Written with writeLong, so all 64 bits travel, unlike the int fields.
	 */
	public long timestamp;

	public KeyedRecord() {
		super();
	}

	public KeyedRecord(int code, String title, String subtitle, String summary,
			String uri, long timestamp) {
		super();
		this.code = code;
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
		this.uri = uri;
		this.timestamp = timestamp;
	}

	@Override
	public Integer getId() {
		return SharedConstants.TYPE_KEYED_RECORD;
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		// Order is code, title, subtitle, summary, uri, timestamp, and it must match writeTo.
		this.code = input.readInt();
		this.title = input.readUTF();
		this.subtitle = input.readUTF();
		this.summary = input.readUTF();
		this.uri = input.readUTF();
		this.timestamp = input.readLong();
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		output.writeInt(this.code);
		// Every string field must be non-null here; no coercion is done, unlike NamedRecord's
		// name.
		output.writeUTF(this.title);
		output.writeUTF(this.subtitle);
		output.writeUTF(this.summary);
		output.writeUTF(this.uri);
		output.writeLong(this.timestamp);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.V_3_2_0;
	}


}
