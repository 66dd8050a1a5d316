/*
 * Applies a language chosen in a selector. args[0] is the new language, which is compared with the
 * stored "common"/"userLang" value. An unchanged value reports UPDATE_SUCCESS at once. Otherwise a
 * loading screen is shown, the value is written, and a CompositeRecord is dispatched through the
 * HTTP client. On ErrorCodeException the previous value is written back and UPDATE_FAILED is
 * raised, which the transition table routes to NoConnectionFlow.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.SlideDirection;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.plugin.clientshared.screen.ClientSharedScreen;
import com.solsalor.sdk.languageselect.ui.ScreenType;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.CompositeRecord;
import com.solsalor.shared.sunshine.event.SelectionEvent;

public class UpdateLanguageAction implements FlowHandler {

    /**
     * Shows the Charon loading screen, sliding in from the top, when params flag the Charon
     * module, and otherwise shows the module's progress dialog; a missing flag means false. Unlike
     * CharonOrFreemiumAction, this method calls params directly, so params must not be null.
     */
    private void showLoadingScreen(final ClientComponent clientComponent, final Activity activity, final ValueStore params
            , final Screen parentScreen, final FlowListener callback, final Object... args) {

        if ((boolean) params.getOrDefault("isCharonModule", false)) {
            final WebPage charonLoadingDialog = clientComponent.getClientModuleService()
                    .getScreen(ClientSharedScreen.CHARON_LOADING_SCREEN);

            clientComponent.getAppDelegate().show(charonLoadingDialog,
                    SlideDirection.SLIDE_IN_FROM_TOP, callback, parentScreen, activity, args);
        } else {
            final WebPage progressDialog = clientComponent.getClientModuleService()
                    .getScreen(ScreenType.PROGRESS_DIALOG);

            clientComponent.getAppDelegate().show(progressDialog, callback, parentScreen, activity, args);
        }
    }

    @Override
    public void handle(final Activity activity, final ValueStore params, final Screen parentScreen,
                         final FlowListener callback, final Object... args) {
        final ClientComponent clientComponent = ClientContextImpl.requireInstance();
        final Storage storage = clientComponent.getSunshineEvents();

        // Requires at least one argument, and it must be a non-null String because equals is
        // called on it next.
        final String newLanguage = (String) args[0];
        final String currentLanguage = (String) storage.get("common", String.class, "userLang");

        // A null stored language never equals the new one, so in that case the update path always
        // runs.
        if (newLanguage.equals(currentLanguage)) {
            callback.onLifecycleEvent(SelectionEvent.UPDATE_SUCCESS);
        } else {
            //show loading screen
            showLoadingScreen(clientComponent, activity, params, parentScreen, callback, args);

            CompositeRecord record = new CompositeRecord();
            try {
                // The new value is stored before dispatch, so the catch block's rollback is what
                // undoes it when dispatch throws.
                storage.set("common", "userLang", newLanguage);
                clientComponent.getHttpClient().dispatch(record);
                callback.onLifecycleEvent(SelectionEvent.UPDATE_SUCCESS);
            } catch (ErrorCodeException t) {
                // Restores the earlier value, which is null if none was stored.
                storage.set("common", "userLang", currentLanguage);
                callback.onLifecycleEvent(SelectionEvent.UPDATE_FAILED);
            }
        }
    }
}
