package com.solsalor.shared.ui;

/**
 * Layout whose parameters are of type 1.
 */
public class LinearLayout extends Layout {

	public static class LayoutParameters extends Layout.LayoutParameters {

		public LayoutParameters() {}

		public LayoutParameters(int width, int height) {
			super(1, width, height);
		}

		@Override
		public Integer getDefaultType() {
			return 1;
		}
	}
}
