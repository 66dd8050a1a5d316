package com.solsalor.client.sunshine.dialog;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * addText and the add methods return a ContentHolder; build returns the finished view.
 */
public interface ContentBuilder {

	ContentHolder addText(String message);

	ContentHolder addList(List views, LinearLayout.LayoutParams layoutParams);

	ContentHolder addView(View view, LinearLayout.LayoutParams layoutParams);

	View build();

}
