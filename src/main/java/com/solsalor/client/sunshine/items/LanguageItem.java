/*
 * Always-enabled item with an empty label that starts a flow when chosen. Each getAction call
 * builds a fresh StartTask from the stored controller, listener and title.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.tasks.StartTask;
import com.solsalor.client.sunshine.tasks.Task;

public class LanguageItem implements Item2 {

    private final FlowControl settings;
    private final FlowListener view;
    private final String title;
    private final Label label;

    public LanguageItem( FlowControl settings, FlowListener view, String title ) {
        this.settings = settings;
        this.view = view;
        this.title = title;
        // Empty text passes Label's text check, and this one label instance is returned on every
        // call.
        this.label = new Label( "" );
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Label getLabel() {
        return label;
    }

    @Override
    public Task getAction() {
        return new StartTask( settings, view, title );
    }

}
