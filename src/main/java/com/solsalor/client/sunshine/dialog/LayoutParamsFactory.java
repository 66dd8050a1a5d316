/*
 * Creates LinearLayout parameters that all fill the parent's width and differ only in height: wrap
 * content, a fixed height in pixels, or fill the parent.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutParamsFactory {

	public static LinearLayout.LayoutParams wrapHeightParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static LinearLayout.LayoutParams fixedHeightParams(int height) {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
	}

	public static LinearLayout.LayoutParams matchParentParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
	}
}
