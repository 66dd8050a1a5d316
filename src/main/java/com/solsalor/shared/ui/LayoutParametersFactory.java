package com.solsalor.shared.ui;

/**
 * Makes the layout parameters for the type number read ahead of them.
 */
public final class LayoutParametersFactory {

	private static final LayoutParametersFactory INSTANCE = new LayoutParametersFactory();

	public static LayoutParametersFactory getInstance() {
		return INSTANCE;
	}

	public Layout.LayoutParameters create(int type) {
		switch (type) {
			case 1:
				return new LinearLayout.LayoutParameters();
			case 2:
				return new RelativeLayout.LayoutParameters();
			default:
				return new Layout.LayoutParameters();
		}
	}
}
