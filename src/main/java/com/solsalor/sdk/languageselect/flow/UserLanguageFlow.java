package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.util.LogTag;

/**
 * Executes dedicated logic for user language startup use cases.
 */
public class UserLanguageFlow implements FlowHandler {

    private static final String TAG = LogTag.FLOW.getTag(UserLanguageFlow.class);
    
    private boolean isMissing(String lang) {
        return lang == null;
    }
    
    private boolean isDifferent(String a, String b) {
        // Throws if a is null; b may be null, which counts as different.
        return !a.equals(b);
    }
    
    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... additionalParams) {
        ClientComponent clientComponent = ClientContextImpl.requireInstance();
        Storage storage = clientComponent.getSunshineEvents();
        
        // user picked language if known
        String userLang = (String) storage.get("common", String.class, "userLang");
        // current device language
        String currentLocaleLang = clientComponent.getSharedStore2().getLanguage();
        // language last seen by the client
        String lastLocaleLang = (String) storage.get("common", String.class, "lastLocaleLang");
        
        Log.d(TAG, "persistedUserLang: " + userLang + ", currentLocaleLang: " + currentLocaleLang + ", lastLocaleLang: " + lastLocaleLang);
        // Default outcome when no change is detected, including the first start.
        Identifiable eventId = SelectionEvent.LANGUAGE_SET;
        // Example: a first start on "en" stores en under both keys and reports LANGUAGE_SET.
        if (isMissing(userLang)) {
            // there is no language selected, make the current locale the user lang and continue
            // the locale is stored too so that only a real device language change is detected later
            storage.set("common", "userLang", currentLocaleLang);
            storage.set("common", "lastLocaleLang", currentLocaleLang);
        } else if (isDifferent(currentLocaleLang, lastLocaleLang)) {
            // Updated before reporting so the same change is reported only once, on this start.
            storage.set("common", "lastLocaleLang", currentLocaleLang);
            // device locale is different from client locale
            eventId = LifecycleEvent.LOCALE_CHANGED;
        }
        
        // continue flow
        listener.onLifecycleEvent(eventId);
    }
}
