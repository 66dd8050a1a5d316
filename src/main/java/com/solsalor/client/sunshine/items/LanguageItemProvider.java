/*
 * Provides a one-element list holding a SettingsItem whose action starts the "language-select"
 * flow on the given FlowControl and then notifies the FlowListener. Whether that entry is enabled
 * is decided later by SettingsItem from the ValueStore.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.tasks.StartTask;

import java.util.Arrays;
import java.util.List;

public class LanguageItemProvider implements ItemProvider {

    private final ValueStore settings;
    private final FlowControl languages;
    private final FlowListener view;

    public LanguageItemProvider( ValueStore settings,
                                 FlowControl languageController,
                                 FlowListener view ) {
        this.settings = settings;
        this.languages = languageController;
        this.view = view;
    }

    @Override
    public List getItems() {
        // A new item and StartTask are built on each call, and Arrays.asList returns a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList(new Item2[]{
                new SettingsItem( settings, new StartTask(languages, view, "language-select") )
        });
    }

}
