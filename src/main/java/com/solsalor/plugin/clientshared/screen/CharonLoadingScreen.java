/*
 * Builds the loading view from the screen's skin: a RelativeLayout holding an indeterminate
 * spinner that is tinted and centred. Without a custom background image the layout is filled with
 * the loading background color. Otherwise the image bytes are decoded into the layout's
 * background, and the spinner sits in a child layout painted with the overlay color. createFlow
 * names this view through the CHARON_LOADING_SCREEN pair, "client-shared" / "charonLoadingScreen".
 */
package com.solsalor.plugin.clientshared.screen;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solsalor.client.sunshine.dialog.LayoutParamsFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.plugin.clientshared.ColorKeys;
import com.solsalor.plugin.clientshared.IconKeys;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;

public class CharonLoadingScreen implements WebPage {

	@Override
	public View createView(final Activity activity, final Screen screen, final FlowListener flowListener,
	                       final ScreenMetrics metrics, final Object... args) {
		
		final Skin skin = screen.getSkin();
		final int foreground = skin.getColor(ColorKeys.CHARON_LOADING_SCREEN_FG_COLOR);
		final int background = skin.getColor(ColorKeys.CHARON_LOADING_SCREEN_BG_COLOR);
		// The check below compares with ==, so the skin must return the Image.NONE instance itself
		// to mean "no image"; any other object leads to the bitmap branch.
		final Image backgroundImage = skin.getImage(IconKeys.CHARON_CUSTOM_BACKGROUND_IMAGE);

		final RelativeLayout layout = new RelativeLayout(activity);
		
		//If there is no background image then fill the background with the loading screen background color and only draw a spinner
		if (backgroundImage == Image.NONE) {
			layout.setBackgroundColor(background);
			
			addSpinner(activity, metrics, foreground, layout);
			
		} else {
			RelativeLayout spinnerLayout = new RelativeLayout(activity);
			// The overlay is a child view, so its color is drawn above the parent's bitmap
			// background.
			spinnerLayout.setBackgroundColor(skin.getColor(ColorKeys.CHARON_CUSTOM_BACKGROUND_OVERLAY));

			addSpinner(activity, metrics, foreground, spinnerLayout);
			
			//Otherwise fill the background with the background image as a bitmap and fill the layout with a holder layout for the spinner with the overlay color
			layout.setBackgroundDrawable(new BitmapDrawable(new ByteArrayInputStream(backgroundImage.getData())));
			// The spinner is centred inside spinnerLayout, so its place on screen depends on the
			// size these params give that child.
			layout.addView(spinnerLayout, LayoutParamsFactory.matchParentParams());
		}

		return layout;
	}
	
	/**
	 * Adds the same square, tinted, centred spinner to whichever layout is passed, so both
	 * branches of createView look alike.
	 */
	private void addSpinner(final Activity activity, final ScreenMetrics metrics, final int foregroundColor, final RelativeLayout layout) {
		final ProgressBar progressBar = new ProgressBar(activity);
		// MULTIPLY multiplies each pixel of the spinner drawable by the color, so the spinner's
		// shading is tinted rather than replaced by a flat color.
		progressBar.getIndeterminateDrawable().setColorFilter(foregroundColor, PorterDuff.Mode.MULTIPLY);
		
		// The same scaled value sets both width and height, which keeps the spinner square on any
		// screen.
		final RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(metrics.getScaledHeight(20.0F), metrics.getScaledHeight(20.0F));
		// Centres the spinner both horizontally and vertically within the layout it is added to.
		progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		layout.addView(progressBar, progressBarParams);
	}

	@Override
	public TextPair createFlow() {
		return ClientSharedScreen.CHARON_LOADING_SCREEN;
	}

}
