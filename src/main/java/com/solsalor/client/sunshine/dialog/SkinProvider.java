/*
 * Looks up a Skin by its name.
 */
package com.solsalor.client.sunshine.dialog;

import com.solsalor.shared.sunshine.ui.Skin;

public interface SkinProvider {
    public Skin getSkin(String skinName);
}
