/*
 * Subclass of LanguageSelectFlow2 that only forwards its owner and view host; its class is a
 * separate key in the transition table.
 */
package com.solsalor.sdk.languageselect.flow;

import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.module.ClientModuleService;

public class LanguageSelectStepListener extends LanguageSelectFlow2 {
    public LanguageSelectStepListener(ClientModuleService owner, ViewHost viewHost) {
        super(owner, viewHost);
    }
}
