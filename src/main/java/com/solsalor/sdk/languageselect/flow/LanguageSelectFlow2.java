/*
 * Builds a list of selectable language items from the screen state and shows them on the language
 * select page. The display-name and ISO attributes are comma-separated lists matched by position.
 * Each display name becomes a label whose task sends LANGUAGE_SELECTED with the ISO code at the
 * same index. The page comes from the module service and is shown through the view host, sliding
 * in from the bottom. Pausing or resuming the flow rebuilds the items and shows the page again
 * through handle.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.SlideDirection;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowEvent;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.items.Label;
import com.solsalor.client.sunshine.items.StaticItem;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.tasks.InvokeTask;
import com.solsalor.client.sunshine.tasks.ValueArray;
import com.solsalor.sdk.languageselect.ui.CharonScreenType;
import com.solsalor.shared.sunshine.event.SelectionEvent;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectFlow2 implements FlowHandler {

    private final ClientModuleService module;
    private final ViewHost navigator;

    public LanguageSelectFlow2(ClientModuleService module, ViewHost navigator) {
        this.module = module;
        this.navigator = navigator;
    }

    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen screen, FlowListener listener, Object... param) {
        List items = new ArrayList<>();
        String languageDisplayNames = (String) screen.getAttribute("supportedLanguagesDisplayName");
        String languageIso = (String) screen.getAttribute("supportedLanguagesIso");
        // Both attributes must be non-null here. The ISO list needs at least as many entries as
        // the display-name list, because the loop indexes it by the display-name count. For
        // "English,Deutsch" and "en,de", item 1 is labelled Deutsch and reports de.
        String[] languageDisplayNamesArr = languageDisplayNames.split(",");
        String[] languageIsoArr = languageIso.split(",");
        InvokeTask task;
        for (int i = 0; i < languageDisplayNamesArr.length; i++) {
            task = new InvokeTask(listener, SelectionEvent.LANGUAGE_SELECTED, new ValueArray(languageIsoArr[i]));
            items.add(new StaticItem(new Label(languageDisplayNamesArr[i]), task));
        }
        WebPage page = module.getScreen(CharonScreenType.CHARON_LANG_SELECT_IDENTIFIER);
        navigator.show(page, SlideDirection.SLIDE_IN_FROM_BOTTOM, listener, screen, currentActivity, items);
    }

    @FlowEvent(events = "pauseFlow")
    public void pauseFlow(Activity activity, ValueStore parameters, Screen screen, FlowListener listener, Object... additionalParams) {
        handle(activity, parameters, screen, listener, additionalParams);
    }

    @FlowEvent(events = "resumeFlow")
    public void resumeFlow(Activity activity, ValueStore parameters, Screen screen, FlowListener listener, Object... additionalParams) {
        handle(activity, parameters, screen, listener, additionalParams);
    }
}
