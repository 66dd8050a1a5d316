/*
 * Builds one list row per Label: a RelativeLayout holding an optional tinted icon at the left, the
 * main text beside it, and an optional subtitle pinned to the right edge. The tint and background
 * given to the constructor apply to every row it makes. All sizes pass through ScreenMetrics
 * scaling.
 */
package com.solsalor.client.sunshine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalor.client.sunshine.items.Label;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Image;

import java.io.ByteArrayInputStream;

public class RowViewFactory {

	/**
	 * Fixed view id for the icon, so that the text's RIGHT_OF rule can find it among the children
	 * of the same row.
	 */
	private static int iconId = 10000;
	
	private final Context context;
	private final ScreenMetrics density;
	private final int tint;
	private final int background;
	
	public RowViewFactory(Context context, ScreenMetrics density, int tint, int background) {
		this.context = context;
		this.density = density;
		this.tint = tint;
		this.background = background;
	}
	
	/**
	 * Unscaled width for the main text: 90, minus 10 when there is an icon and minus 10 when there
	 * is a subtitle. A row with both gets 70, a plain row gets 90.
	 */
	private float computeTextWidth(Image icon, String subtitle) {
		float width = 90;
		if (hasImage(icon)) {
			width -= 10;
		}
		if (subtitle != null) {
			width -= 10;
		}
		return width;
	}
	
	/**
	 * Image.EMPTY is compared by identity, so only that shared instance, or null, counts as no
	 * image.
	 */
	private boolean hasImage(Image image) {
		return image != null && image != Image.EMPTY;
	}
	
	public View createRow(Label label) {
	    RelativeLayout layout = new RelativeLayout(this.context);
	    // Each row is at least 10 scaled units tall and has 5 scaled units of padding on both
	    // sides.
	    layout.setMinimumHeight(this.density.getScaledHeight(10));
	    layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
	    layout.setPadding(this.density.getScaledWidth(5), 0, this.density.getScaledWidth(5), 0);
	    layout.setBackgroundColor(this.background);
	    ImageView imageView = null;
	    float textWidth = 0;
	    Image icon = label.getIcon();
        if (hasImage(icon)) {
        	imageView = new ImageView(this.context);
        	imageView.setId(iconId);
        	imageView.setImageDrawable(new BitmapDrawable(new ByteArrayInputStream(icon.getData())));
        	
        	imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	imageView.setBackgroundColor(Color.TRANSPARENT);
        	imageView.setColorFilter(tint);
        	
        	// Both sides use getScaledWidth, so the icon stays a square 10 scaled units across,
        	// centred vertically.
        	RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(this.density.getScaledWidth(10), this.density.getScaledWidth(10));
        	imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        	
        	layout.addView(imageView, imageParams);
        }
    	
	    
        String subtitle = label.getSubtitle();
        String text = label.getText();
    	
    	TextView textLabel = new TextView(this.context);
        textLabel.setTextColor(this.tint);
        textLabel.setText(text);
        textLabel.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);
        textLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Only the width depends on the icon and subtitle; the height fills the row so that
        // vertical centring applies across the full row.
        textWidth = computeTextWidth(icon, subtitle);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(this.density.getScaledWidth(textWidth), RelativeLayout.LayoutParams.FILL_PARENT);

        // With an icon, the text sits to its right with 5 units of left padding. Without one, the
        // text starts at the row's padded left edge.
        if(hasImage(icon)) {
        	textLabel.setPadding(this.density.getScaledWidth(5), 0, 0, 0);
        	textParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        	textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
        	textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    
        layout.addView(textLabel, textParams);
	    
	    // The subtitle wraps its content and is pinned to the right edge, in the space left over
	    // by the narrowed main text.
	    if (subtitle != null) {
	    	TextView subtitleView = new TextView(this.context);
	    	subtitleView.setTextColor(this.tint);
	        subtitleView.setText(subtitle);
	        subtitleView.setTextSize(ScreenMetrics.TEXT_SIZE_LARGE);
	        subtitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	        RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        secondaryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        secondaryParams.addRule(RelativeLayout.CENTER_VERTICAL);
	        layout.addView(subtitleView, secondaryParams);
	    }

	    return layout;
	}
}
