/*
 * A flow element describing a span from startId to endId with an orientation, a count and a label.
 * The values are set through the constructor or read from a stream. The orientation crosses the
 * stream as an int, through getValue when written and fromValue when read. The level and flag
 * fields from the base class are not streamed.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.ui.Orientation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire layout is startId, endId, orientation value, count, label; readFrom and writeTo must
 * keep this same order.
 */
public class OrientationRange extends BaseFlowElement implements Marker2 {

	public Integer startId;
	public Integer endId;
	public Orientation orientation;
	public int count;
	public String label;

	/**
	 * count arrives as an Integer and is unboxed into the int field, so passing null fails here.
	 */
	public OrientationRange(Integer startId, Integer endId,
			Orientation orientation, Integer count, String label) {
		super();
		this.startId = startId;
		this.orientation = orientation;
		this.endId = endId;
		this.count = count;
		this.label = label;
	}

	public OrientationRange() {
		super();
	}

	@Override
	public final Integer getId() {
		return SharedConstants.TYPE_ORIENTATION_RANGE;
	}

	@Override
	public void readFrom(DataInputStream input) throws IOException {
		this.startId = input.readInt();
		this.endId = input.readInt();
		// The int written by getValue is mapped back by fromValue; a round trip holds only if each
		// orientation's value maps back to it.
		this.orientation = Orientation.fromValue(input.readInt());
		this.count = input.readInt();
		this.label = input.readUTF();
	}

	@Override
	public void writeTo(DataOutputStream output) throws IOException {
		// startId and endId are unboxed, and orientation is dereferenced, so all three must be set
		// before writing.
		output.writeInt(this.startId);
		output.writeInt(this.endId);
		output.writeInt(orientation.getValue());
		output.writeInt(count);
		output.writeUTF(label);
	}

	@Override
	public ProductVersion getVersion() {
		return ProductVersion.FIRST;
	}



}
