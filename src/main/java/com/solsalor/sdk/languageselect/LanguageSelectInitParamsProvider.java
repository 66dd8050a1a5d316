/*
 * Builds the language-select module's initial data as a one-entry map under the LANGUAGE key. The
 * value is the user language stored under "common"/"userLang", or the shared store's language when
 * nothing is stored there.
 */
package com.solsalor.sdk.languageselect;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.module.ModuleFlow;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.sdk.languageselect.constants.LanguageSelectConstants;

import java.util.HashMap;
import java.util.Map;

public class LanguageSelectInitParamsProvider implements ModuleFlow {

    @Override
    public Map getFlowData(ClientComponent clientComponent) {
        Map<String, Object> data = new HashMap<>();
        final Storage storage = clientComponent.getSunshineEvents();
        String language = (String) storage.get("common", String.class, "userLang");

        // Only a null stored value triggers the fallback to the shared store.
        if (language == null) {
            language = clientComponent.getSharedStore2().getLanguage();
        }

        data.put(LanguageSelectConstants.LANGUAGE, language);
        return data;
    }
}
