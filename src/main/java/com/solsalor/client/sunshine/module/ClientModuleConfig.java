package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.state.StateDefinition;
import com.solsalor.client.sunshine.di.LocatorBinder;

/**
 * Defines the configuration for a client module
 *
 */
public interface ClientModuleConfig {

    /** Id of the shared module. */
    String SHARED_MODULE_ID = "client-shared";

    /**
     * Gets the id of the module this configuration belongs to.
     *
     * @return module id
     */
    String getId();

    /**
     * Gets the starting flow of the module this configuration belongs to.
     *
     * @return the flow
     */
    StateDefinition getFlow();

    /**
     * Gets the screen of the module this configuration belongs to.
     *
     * @return the screen
     */
    Screen getScreen();

    /**
     * Gets the screen registry of the module this configuration belongs to.
     *
     * @return the screen registry
     */
    LocatorBinder getScreenRegistry();
}
