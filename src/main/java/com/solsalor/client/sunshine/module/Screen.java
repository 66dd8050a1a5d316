package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

/**
 * Defines an abstract screen in the client application.
 *
 */
public interface Screen {

    /**
     * Gets a screen attribute by name.
     * @param name name of the attribute
     * @return the attribute value, or <code>null</code> if not set
     */
    Object getAttribute(String name);

    /**
     * Gets the screen id.
     * @return the screen id
     */
    String getId();

    /**
     * Gets the screen skin.
     * @return the screen skin
     */
    Skin getSkin();
}
