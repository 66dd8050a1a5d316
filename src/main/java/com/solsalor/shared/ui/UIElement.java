/*
 * Abstract base for UI elements that carry a view id and layout parameters and serialize both. The
 * stream holds the id, then an int type tag from the parameters' getDefaultType, then the
 * parameters' own fields. Reading passes that tag to LayoutParametersFactory to rebuild the
 * parameters, so readFrom and writeTo must keep this order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.ProductTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class UIElement implements ProductTranscodable {

	protected Integer viewId;
	protected Layout.LayoutParameters layoutParams;
	
	protected UIElement() {
	}
	
	protected UIElement(Integer viewId, Layout.LayoutParameters layoutParams) {
		this.viewId = viewId;
		this.layoutParams = layoutParams;
	}
	
	@Override
	public Integer getId() {
		return viewId;
	}
	
	public void setLayoutParams(Layout.LayoutParameters layoutParams) {
		this.layoutParams = layoutParams;
	}
	
	public abstract Integer getSize();
	
	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		viewId = stream.readInt();

		// The layout parameters' type precedes them in the stream
		final int sizeType = stream.readInt();
		layoutParams = LayoutParametersFactory.getInstance().create(sizeType);
		layoutParams.readFrom(stream);
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// viewId is unboxed here and layoutParams is dereferenced below, so both must be set
		// before writing.
		stream.writeInt(viewId);
		
		stream.writeInt(layoutParams.getDefaultType());
		layoutParams.writeTo(stream);
	}

	public Layout.LayoutParameters getLayoutParams() {
		return layoutParams;
	}
}
