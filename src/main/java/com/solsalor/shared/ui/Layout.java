package com.solsalor.shared.ui;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A UI element that lays out other elements, held by their ids in order.
 */
public class Layout extends UIElement {

	protected List content = new ArrayList();

	public List getContent() {
		return content;
	}

	@Override
	public Integer getSize() {
		return content.size();
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		super.readFrom(stream);
		content = new ArrayList();
		for (int n = stream.readInt(); n > 0; n--) {
			content.add(stream.readInt());
		}
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		super.writeTo(stream);
		stream.writeInt(content.size());
		for (Object id : content) {
			stream.writeInt((Integer) id);
		}
	}

	public static class LayoutParameters implements ProductTranscodable {

		/**
		 * Negative so these sentinels cannot be mistaken for a width or height of zero or more.
		 */
		public static final int MATCH_PARENT = -1;
		public static final int WRAP_CONTENT = -2;

		protected Integer type;

		public int width;
		public int height;
	
		public LayoutParameters() {}
	
		public LayoutParameters(int type, int width, int height) {
			this.type = type;
			this.width = width;
			this.height = height;
		}
	
		@Override
		public Integer getId() {
			return type;
		}

		@Override
		public void readFrom(DataInputStream stream) throws IOException {
			type = stream.readInt();

			width = stream.readInt();
			height = stream.readInt();
		}

		@Override
		public void writeTo(DataOutputStream stream) throws IOException {
			// An instance made with the no-arg constructor has a null type, so writing it before
			// readFrom throws NullPointerException.
			stream.writeInt(type);

			stream.writeInt(width);
			stream.writeInt(height);
		}
	
		public Integer getDefaultType() {
			return 0;
		}

	
	}
}
