/*
 * A language selection flow that adds nothing to LanguageSelectFlow2: it passes the module service
 * and view host straight to it.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.module.ClientModuleService;

/**
 * Default flow to support selection of languages.
 */
public class DefaultLanguageSelectFlow extends LanguageSelectFlow2 {

    public DefaultLanguageSelectFlow(ClientModuleService module, ViewHost surface) {
        super(module, surface);
    }
}
