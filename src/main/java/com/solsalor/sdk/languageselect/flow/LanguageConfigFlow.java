/*
 * Reads the language settings and status from the shared screen state and turns them into exactly
 * one lifecycle event for the listener. When both the ISO list and the display-name list are
 * present, it first marks languages as available by storing the string "true" in the parameters.
 * The status attribute is mapped through SelectionEvent.fromId. A null status, or one that fromId
 * rejects, falls back to SKIP_SELECT, so the listener is notified on every path.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.util.LogTag;

/**
 * Checks the screen state and reports the language select outcome.
 * <p/>
 * The status of the screen state is reported as a language select event, {@link SelectionEvent#SKIP_SELECT} if it is missing or unknown.
 */
public class LanguageConfigFlow implements FlowHandler {

    private static final String TAG = LogTag.FLOW.getTag(LanguageConfigFlow.class);
    
    /**
     * Both comma-separated lists must be non-null. If either one is missing there is no config,
     * and the availability flag is left unset.
     */
    private boolean hasLanguageConfig(Screen sharedState) {
        return getSupportedLanguagesIso(sharedState) != null && getSupportedLanguagesDisplayName(sharedState) != null;
    }
    
    private String getSupportedLanguagesIso(Screen sharedState) {
        return (String) sharedState.getAttribute("supportedLanguagesIso");
    }
    
    private String getSupportedLanguagesDisplayName(Screen sharedState) {
        return (String) sharedState.getAttribute("supportedLanguagesDisplayName");
    }

    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... additionalParams) {
        if (hasLanguageConfig(sharedState)) {
            // flag the languages as available
            parameters.put("languagesAvailable", Boolean.TRUE.toString());
        }
        
        SelectionEvent selectionEvent;
        String state = (String) sharedState.getAttribute("status");
        if (state == null) {
            Log.d(TAG, "Could not get config from server, skipping language selection");
            selectionEvent = SelectionEvent.SKIP_SELECT;
        } else {
            try {
                // fromId reports an unknown id with IllegalArgumentException, and the catch below
                // turns that into SKIP_SELECT.
                selectionEvent = SelectionEvent.fromId(state);
            } catch (IllegalArgumentException e) {
                selectionEvent = SelectionEvent.SKIP_SELECT;
                Log.w(TAG, "Could not create language select event '" + state + "', skipping language selection", e);
            }
        }
        listener.onLifecycleEvent(selectionEvent);
    }
}
