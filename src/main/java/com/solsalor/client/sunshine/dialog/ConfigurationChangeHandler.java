/*
 * Compares each new Android configuration with a saved copy of the previous one and reports what
 * changed. A locale change starts the "language-select" flow on the tracker and then posts
 * LOCALE_CHANGED to the event hub. Otherwise, an orientation change posts ORIENTATION_CHANGED.
 */
package com.solsalor.client.sunshine.dialog;

import android.content.res.Configuration;

import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;

public class ConfigurationChangeHandler {

    private Configuration lastConfiguration;
    private FlowControl tracker;
    private FlowListener eventHub;

    public ConfigurationChangeHandler(Configuration configuration, FlowControl tracker, FlowListener eventHub) {
        // The copy constructor keeps a separate baseline, so later edits to the caller's
        // Configuration object cannot shift it.
        this.lastConfiguration = new Configuration(configuration);
        this.tracker = tracker;
        this.eventHub = eventHub;
    }

    public void onConfigurationChanged(Configuration configuration) {
        // Locale is tested first, so when locale and orientation change together only
        // LOCALE_CHANGED is sent.
        if (!lastConfiguration.locale.equals(configuration.locale)) {
            tracker.startFlow("language-select");
            eventHub.onLifecycleEvent(LifecycleEvent.LOCALE_CHANGED);
        }
        else if (lastConfiguration.orientation != configuration.orientation) {
            eventHub.onLifecycleEvent(LifecycleEvent.ORIENTATION_CHANGED);
        }
        // The baseline is replaced on every call, even when nothing was reported, so each
        // comparison is against the immediately preceding configuration.
        lastConfiguration = new Configuration(configuration);
    }

}
