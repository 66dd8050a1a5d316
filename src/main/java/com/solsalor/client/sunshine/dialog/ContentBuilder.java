package com.solsalor.client.sunshine.dialog;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * setMessage, both add methods and build all return a ContentHolder.
 */
public interface ContentBuilder {

	ContentHolder setMessage(String message);

	ContentHolder addViews(List<View> views, LinearLayout.LayoutParams layoutParams);

	ContentHolder addView(View view, LinearLayout.LayoutParams layoutParams);

	ContentHolder build();

}
