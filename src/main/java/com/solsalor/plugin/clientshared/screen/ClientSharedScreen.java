/*
 * Lists the two client-shared screens as TextPairs. The primary text is "client-shared" for every
 * screen and the secondary text is the screen's own key. Each screen class returns its constant
 * from createFlow.
 */
package com.solsalor.plugin.clientshared.screen;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum ClientSharedScreen implements TextPair {

    PROGRESS_DIALOG_SCREEN("progressDialog"),
    CHARON_LOADING_SCREEN("charonLoadingScreen");

    private String screenKey;

    private ClientSharedScreen(final String screenKey) {
        this.screenKey = screenKey;
    }

    @Override
    public String getPrimaryText() {
        return "client-shared";
    }

    @Override
    public String getSecondaryText() {
        return screenKey;
    }

    public static ClientSharedScreen fromName(final String name) {
        // Matches constant names such as "CHARON_LOADING_SCREEN", not screen keys such as
        // "charonLoadingScreen"; an unknown name throws IllegalArgumentException.
        return Enum.valueOf(ClientSharedScreen.class, name);
    }

    public static ClientSharedScreen[] getAll() {
        return values().clone();
    }
}
