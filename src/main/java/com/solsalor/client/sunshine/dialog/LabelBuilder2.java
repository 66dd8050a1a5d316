/*
 * Builder stage that sets label text, then continues as a ViewBuilder.
 */
package com.solsalor.client.sunshine.dialog;

public interface LabelBuilder2 {
	public LabelBuilder2 setText(String myText);

	public ViewBuilder asViewBuilder();
}
