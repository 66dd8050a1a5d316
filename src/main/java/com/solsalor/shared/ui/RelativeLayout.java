package com.solsalor.shared.ui;

/**
 * Layout whose parameters are of type 2.
 */
public class RelativeLayout extends Layout {

	public static class LayoutParameters extends Layout.LayoutParameters {

		public LayoutParameters() {}

		public LayoutParameters(int width, int height) {
			super(2, width, height);
		}

		@Override
		public Integer getDefaultType() {
			return 2;
		}
	}
}
