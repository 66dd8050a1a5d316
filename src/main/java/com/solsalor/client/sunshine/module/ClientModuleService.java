package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.state.StateDefinition;
import com.solsalor.client.sunshine.di.LocatorBinder;

import java.util.Queue;
import java.util.Set;

/**
 * A service for managing the included client modules.
 *
 */
public interface ClientModuleService {

    /**
     * Gets the default flow for a module.
     *
     * @param moduleId the id of the module to get the flow for
     * @return the default flow for the module
     */
    StateDefinition getFlow(String moduleId);


    /**
     * Gets the WebPage associated with the given textPair.
     * @param textPair Pair of the module and screen ids
     * @return The WebPage
     */
    WebPage getScreen(TextPair textPair);

    /**
     * Gets the ids of all included modules.
     *
     * @return module id set
     */
    Set getModuleIds();

    /**
     * Gets the module initialization provider for the specified module id.
     * @param moduleId id of the module
     * @return the registered {@link ModuleFlow} or <code>null</code> if not registered
     */
    ModuleFlow getInitParamsProvider(String moduleId);

    /**
     * Gets the module startup queue, containing module ids in the order they must be started.
     * @return module id queue
     */
    Queue getStartupQueue();

    /**
     * Gets the screen registry for the specified module id.
     *
     * @param moduleId id of the module
     * @return configured {@link LocatorBinder} or <code>null</code> if not registered
     */
    LocatorBinder getScreenRegistry(String moduleId);
}
