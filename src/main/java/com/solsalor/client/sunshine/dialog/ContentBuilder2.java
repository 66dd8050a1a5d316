/*
 * Builder stage for a dialog body: scrolling, a custom view, a progress spinner or message text;
 * asButtons continues.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

public interface ContentBuilder2 {
	public ContentBuilder2 enableScroll();

	public ContentBuilder2 setContent(View view);

	public ContentBuilder2 setProgressContent();

	public ContentBuilder2 setMessage(String myMessage);

	public ButtonBarBuilder asButtons();
}
