/*
 * Handles a device locale change by copying the new locale language into the stored user language
 * when it is supported and differs from it. When an update is due, it shows a loading screen,
 * stores the new language under "common"/"userLang", dispatches a CompositeRecord through the HTTP
 * client and then reports UPDATE_SUCCESS. If the dispatch throws ErrorCodeException, the previous
 * user language is written back. Neither that path nor the no-update path sends a lifecycle event.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.plugin.clientshared.screen.ClientSharedScreen;
import com.solsalor.sdk.languageselect.ui.ScreenType;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.CompositeRecord;
import com.solsalor.shared.sunshine.event.SelectionEvent;
import com.solsalor.util.LogTag;

import java.util.Arrays;

/**
 * Updates the user profile lang if necessary during a locale language change event.
 * <p/>
 * Shows a loading screen and updates the client skin with the new user profile lang, restoring the previous user lang if the update fails.
 */
public class LocaleChangeFlow implements PurchaseFlowHandler {

    private static final String TAG = LogTag.FLOW.getTag(LocaleChangeFlow.class);

    /**
     * The isCharonModule parameter must be present, because it is unboxed to a primitive boolean.
     * True picks the shared Charon loading screen and false picks the progress dialog.
     */
    private TextPair selectLoadingScreen(ValueStore parameters) {
        boolean isCharonModule = (Boolean) parameters.get("isCharonModule");
        if (isCharonModule) {
            return ClientSharedScreen.CHARON_LOADING_SCREEN;
        } else {
            return ScreenType.PROGRESS_DIALOG;
        }
    }
    
    /**
     * Returns false when no supported list is known, when the locale already equals the user
     * language, or when the locale is not in the list. With supported "en,de,fr" and user "en",
     * locale "de" gives true, while "en" and "es" both give false. Entries are compared exactly as
     * split, so spaces around the commas would prevent a match.
     */
    private boolean shouldUpdateLocale(String userLang, String localeLang, String supportedLanguages) {
        boolean shouldUpdate = false;
        if (supportedLanguages != null) {
            String[] langArr = supportedLanguages.split(",");
            // the list is not sorted, so a linear lookup is used
            boolean isSupported = Arrays.asList(langArr).contains(localeLang);
            shouldUpdate = localeLang.equals(userLang) || !isSupported ? false : true;
        }
        return shouldUpdate;
    }

    @Override
    public void handle(Activity currentActivity, ValueStore parameters, Screen sharedState, FlowListener listener, Object... additionalParams) {
        ClientComponent clientComponent = ClientContextImpl.requireInstance();
        Storage storage = clientComponent.getSunshineEvents();
    
        String supportedLanguages = (String) sharedState.getAttribute("supportedLanguagesIso");
        String localeLang = clientComponent.getSharedStore2().getLanguage();
        String userLang = (String) storage.get("common", String.class, "userLang");

        if (shouldUpdateLocale(userLang, localeLang, supportedLanguages)) {
            Log.d(TAG, "Device locale changed to another supported one, storing locale lang: " + localeLang);
            WebPage loadingScreen = clientComponent.getClientModuleService().getScreen(selectLoadingScreen(parameters));
            clientComponent.getAppDelegate().show(loadingScreen, listener, sharedState, currentActivity, additionalParams);

            try {
                // The new language is stored before the dispatch, so the catch below must restore
                // the earlier value if the request fails.
                storage.set("common", "userLang", localeLang);
                clientComponent.getHttpClient().dispatch(new CompositeRecord());
                
                listener.onLifecycleEvent(SelectionEvent.UPDATE_SUCCESS);
            } catch (ErrorCodeException e) {
                // restore the previous user lang
                storage.set("common", "userLang", userLang);
                Log.d(TAG, "Could not update skin for new locale lang '" + localeLang + "' restoring user lang '" + userLang + "'");
            }
        } else {
            Log.d(TAG, "Ignoring locale lang change to '" + localeLang + "', user lang: " + userLang + ", supported langs: '" + supportedLanguages + "'");
        }
    }
}
