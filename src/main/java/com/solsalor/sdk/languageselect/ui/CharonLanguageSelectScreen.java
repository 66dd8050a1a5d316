/*
 * Builds a titled list view from a list of strings passed as the first extra argument. The title
 * comes from the skin's "languageModuleName" text, and the screen identifies itself to the flow
 * through CHARON_LANG_SELECT_IDENTIFIER.
 */
package com.solsalor.sdk.languageselect.ui;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.dialog.FlowViewFactory;
import com.solsalor.client.sunshine.dialog.LayoutParamsFactory;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.shared.sunshine.ui.Skin;

import java.util.List;

public class CharonLanguageSelectScreen implements WebPage {

	@Override
	public View createView(final Activity activity, final Screen currentScreen, final FlowListener flowListener, final ScreenMetrics screenMetrics, Object... arguments) {
		// arguments must hold at least one element; an empty array throws
		// ArrayIndexOutOfBoundsException, and an object that is not a List fails with
		// ClassCastException.
		@SuppressWarnings("unchecked")
		final List<String> countryCodeList = (List<String>) arguments[0];
		final Skin skin = currentScreen.getSkin();
		
		String languageSelector = skin.getText("languageModuleName");
		
		View view = FlowViewFactory.create(activity, skin, screenMetrics).withItem().setTitle(languageSelector).asContentHolder().
				addList(countryCodeList, LayoutParamsFactory.matchParentParams()).build();
		return view;
	}

	@Override
	public TextPair createFlow() {
		return CharonScreenType.CHARON_LANG_SELECT_IDENTIFIER;
	}

}
