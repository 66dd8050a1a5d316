/*
 * Shows a screen by sliding a page in from the top. The module service supplies the page for the
 * TextPair given at construction, and the ViewHost displays it together with the FlowListener, the
 * screen and the activity.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.Screen;

public class SlideInDialogShower implements DialogShower {

	private final TextPair animator;

	private final ViewHost viewFactory;
	private final ClientModuleService module;
	private final FlowListener viewProvider;

	public SlideInDialogShower(ViewHost viewFactory,
			ClientModuleService module, FlowListener viewProvider, TextPair animator) {
		this.viewFactory = viewFactory;
		this.module = module;
		this.viewProvider = viewProvider;
		this.animator = animator;
	}

	@Override
	public void show(Screen screen, Activity activity) {
		// The page is chosen by the stored TextPair, not by the screen argument, which is only
		// passed on.
		WebPage page = module.getScreen(animator);
		viewFactory.show(page, SlideDirection.SLIDE_IN_FROM_TOP, viewProvider, screen,
				activity);
	}
}
