package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.Settings;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.control.FlowManager;
import com.solsalor.client.sunshine.tasks.StartTask;

import java.util.Arrays;
import java.util.List;

public class LanguageItemProvider implements ItemProvider {

    private final Settings settings;
    private final FlowManager languages;
    private final FlowListener view;

    public LanguageItemProvider( Settings settings,
                                 FlowManager languageController,
                                 FlowListener view ) {
        this.settings = settings;
        this.languages = languageController;
        this.view = view;
    }

    @Override
    public List getItems() {
        // One item, enabled only while the languagesAvailable setting reads true; each call builds
        // a new fixed-size list and a new StartTask.
        return Arrays.asList(new Item2[]{
                new SettingsItem( settings, new StartTask(languages, view, "language-select") )
        });
    }

}
