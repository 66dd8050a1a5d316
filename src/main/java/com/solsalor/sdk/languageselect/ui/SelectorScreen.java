/*
 * Builds the language picker as a card. A rounded header holds the module title and, only when a
 * user language is already stored, an image button that sends SKIP_SELECT. Below it, a scrolling
 * column holds one button per entry of the screen's comma-separated
 * "supportedLanguagesDisplayName" attribute, with thin dividers between them. Each button reports
 * the ISO code at the same position in "supportedLanguagesIso". The card is centred inside a
 * slightly larger transparent layer on a full-screen background.
 */
package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.tasks.Task;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;

public class SelectorScreen implements WebPage {

	/**
	 * Edge length of the header image button in unscaled units, converted with getScaledWidth for
	 * both width and height.
	 */
	private static final float iconSize = 10.0f;

	/**
	 * Returns null when the skin holds Image.EMPTY for the key, which leaves the button without an
	 * image; otherwise it decodes the image bytes into a bitmap.
	 */
	private BitmapDrawable loadDrawable(final Skin skin, final String key) {
		if (skin.getImage(key) == Image.EMPTY) {
			return null;
		}
		return new BitmapDrawable(new ByteArrayInputStream(skin.getImage(key).getData()));
	}

	/**
	 * The button is transparent and unpadded, with its image fitted to its bounds; clicks run the
	 * given task through BurgerClickListener.
	 */
	private ImageButton createBurgerButton(Activity activity, final Skin skin, Task callback){
		final ImageButton button = new ImageButton(activity);
		button.setBackgroundColor(Color.TRANSPARENT);

		button.setImageDrawable(loadDrawable(skin, "burger"));
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setPadding(0, 0, 0, 0);
		
		button.setOnClickListener(new BurgerClickListener(this, callback));
		
		return button;
	}
	
	// The burger button is only offered once the user has picked a language before.
	private boolean hasUserLanguage(){
		// Reads "userLang" under "common" from getSunshineEvents(); any non-null value, even an
		// empty string, counts as a stored language.
		ClientComponent cci = ClientContextImpl.requireInstance();
		String defaultLang = (String) cci.getSunshineEvents().get("common", String.class, "userLang");
		return defaultLang != null;
	}
	
	
	@Override
	public View createView(final Activity activity, final Screen currentScreen, final FlowListener flowListener, final ScreenMetrics screenMetrics, Object... arguments) {
		final Skin skin = currentScreen.getSkin();

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		RelativeLayout rl = new RelativeLayout(activity);

		// The outermost layer fills the view with the skin's progress-dialog background color
		// behind the card.
		rl.setBackgroundColor(skin.getColor("colorProgressDialogScreenBackground"));

		RelativeLayout internalShadow = new RelativeLayout(activity);

		internalShadow.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout internalRl = new LinearLayout(activity);
		internalRl.setOrientation(LinearLayout.VERTICAL);
		internalRl.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout headerView = new RelativeLayout(activity);
		// RoundRectShape takes radius pairs clockwise from top-left, so only the top corners are
		// rounded here; the body drawable below rounds only the bottom corners, so header and list
		// form one card.
		ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(new float[] { screenMetrics.getScaledWidth(1.0f), screenMetrics.getScaledWidth(1.0f),
				screenMetrics.getScaledWidth(1.0f), screenMetrics.getScaledWidth(1.0f), 0, 0, 0, 0 }, null, null));

		mDrawable.getPaint().setColor(skin.getColor("colorHeaderBackground"));

		headerView.setBackgroundDrawable(mDrawable);
		headerView.setPadding(screenMetrics.getScaledWidth(5.0f), screenMetrics.getScaledWidth(1.0f), screenMetrics.getScaledWidth(5.0f), screenMetrics.getScaledWidth(1.0f));
		
		// When this check passes, the header image button's click sends SKIP_SELECT to the flow
		// listener instead of a language choice.
		if(hasUserLanguage()){
			ImageButton backButton = createBurgerButton(activity, skin, new InvokeTask(flowListener, SelectionEvent.SKIP_SELECT ));
			// The button is square and vertically centred; with no horizontal rule it sits at the
			// header's left edge.
			LayoutParams burgerParams = new LayoutParams(screenMetrics.getScaledWidth(iconSize), screenMetrics.getScaledWidth(iconSize));
			burgerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			headerView.addView(backButton, burgerParams);
		}
		
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		TextView titleTextView = new TextView(activity);
		titleTextView.setText(skin.getText("languageModuleName"));
		titleTextView.setTextColor(skin.getColor("colorHeaderText"));
		titleTextView.setTextSize(20.0f);

		headerView.addView(titleTextView, titleParams);

		// The header spans the card's width, and its height is screenMetrics.getMarginTop().
		internalRl.addView(headerView, new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenMetrics.getMarginTop()));
		
		ScrollView scrollView = new ScrollView(activity);
		ShapeDrawable bottomLayoutDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 0, 0, 0, 0, screenMetrics.getScaledWidth(1.0f), screenMetrics.getScaledWidth(1.0f), screenMetrics.getScaledWidth(1.0f),
				screenMetrics.getScaledWidth(1.0f) }, null, null));
		int backgroundColor = skin.getColor("colorBodyBackground");
		bottomLayoutDrawable.getPaint().setColor(backgroundColor);
		scrollView.setBackgroundDrawable(bottomLayoutDrawable);
		LinearLayout languageContainerLayout = new LinearLayout(activity);
		
		languageContainerLayout.setOrientation(LinearLayout.VERTICAL);
		int basePadding = screenMetrics.getScaledWidth(8.0f);
		languageContainerLayout.setPadding(basePadding, 0, basePadding, 0);
		
		// A null display-name attribute stops the view being built; a null ISO attribute instead
		// fails with NullPointerException at the split below.
		String displayLanguageNames = (String) currentScreen.getAttribute("supportedLanguagesDisplayName");
		if(displayLanguageNames == null){
			throw new IllegalArgumentException("No available languages");
		}
		// Entries are matched by position: "English,Deutsch" with "en,de" makes the second button
		// send "de". The loop length follows the display names.
		String[] displayLanguageNameArray = displayLanguageNames.split(",");
		String[] isoLanguageCodeArray = ((String) currentScreen.getAttribute("supportedLanguagesIso")).split(",");
		 // Every button gets the same height whatever the number of languages: with an available
		 // height of 800 and getScaledWidth(5) = 20, the result is (600 − 20) / 2 = 290 px.
		 double d = (screenMetrics.getAvailableHeight() * 0.75 - screenMetrics.getScaledWidth(5.0f)) / 2.0;
		for(int i = 0 ; i < displayLanguageNameArray.length ;i++ ){
			Button button = new Button(activity);
			button.setTextSize(20.0f);
			int textColor = skin.getColor("colorBodyText");
			button.setTextColor(textColor);
			new StateListDrawable();
			
			// Buttons take the body color, so they blend into the list background.
			button.setBackgroundColor(backgroundColor);  
			
			String language = displayLanguageNameArray[i];
			button.setText(language);
			button.setHeight((int) d);	
			button.setOnClickListener(new LanguageClickListener(this, flowListener, isoLanguageCodeArray, i));
			languageContainerLayout.addView(button);
			// A divider in the body text color, one scaled height unit thick, goes only between
			// consecutive buttons, so n languages get n − 1 dividers.
			if(i<displayLanguageNameArray.length-1){
				View v = new View(activity);
				v.setBackgroundColor(textColor);
				v.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenMetrics.getScaledHeight(1.0f)));
				languageContainerLayout.addView(v);
			}
		}
		
		scrollView.addView(languageContainerLayout, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// Pads the list by 1.5 scaled width units at top and bottom inside the rounded body
		// background.
		int scrollBarSpace =	screenMetrics.getScaledWidth(1.5f);
		scrollView.setPadding(0, scrollBarSpace, 0, scrollBarSpace);
		
		// The list height is fixed at 80 scaled height units, and taller content scrolls.
		internalRl.addView(scrollView, new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, screenMetrics.getScaledHeight(80.0f)));

		LayoutParams dialogRLayoutParams = new LayoutParams(screenMetrics.getWidth(), screenMetrics.getAvailableHeight());
		dialogRLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		internalShadow.addView(internalRl, dialogRLayoutParams);

		// The transparent layer is 11 scaled width units larger in each dimension, which leaves
		// about 5.5 units around the centred card.
		LayoutParams shadowLayoutParams = new LayoutParams(screenMetrics.getWidth() + screenMetrics.getScaledWidth(11.0f), screenMetrics.getAvailableHeight() + screenMetrics.getScaledWidth(11.0f));
		shadowLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		rl.addView(internalShadow, shadowLayoutParams);

		return rl;
	}

	@Override
	public TextPair createFlow() {
		return ScreenType.SELECTOR;
	}
}
