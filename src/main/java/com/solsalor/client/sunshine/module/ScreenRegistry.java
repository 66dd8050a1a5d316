package com.solsalor.client.sunshine.module;

import com.solsalor.util.di.ProviderException;

import java.util.Map;

/**
 * Defines the possible screens the client module has access to.
 *
 */
public interface ScreenRegistry {

    /**
     * Gets a screen by name.
     * @param name the name of the screen
     * @return the screen with the given name
     * @throws ProviderException if no screen is registered with the given name
     */
    Screen getScreen(String name) throws ProviderException;

    /**
     * Gets the configured source map of the registry.
     * @return the configured source map
     */
    Map getSourceMap();

    /**
     * Sets the configured source map of the registry.
     * @param sourceMap the configured source map
     */
    void setSourceMap(Map sourceMap);

    /**
     * Gets the configured screens of the registry.
     * @return the configured screens
     */
    Map getScreens();
}
