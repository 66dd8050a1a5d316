package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.state.StateDefinition;
import com.solsalor.client.sunshine.di.LocatorBinder;

/**
 * Default implementation of {@link ClientModuleConfig}.
 *
 */
public class ClientModuleConfigImpl implements ClientModuleConfig {

    /**
     * All fields are final and there are no setters, so a config is fixed once built.
     */
    private final String id;
    private final StateDefinition flow;
    private final Screen screen;
    private final LocatorBinder screenRegistry;

    /**
     * Creates a configuration object with the specified id, flow, screen and screen registry.
     * @param id module id
     * @param flow starting flow of the module
     * @param screen screen of the module
     * @param screenRegistry the screen registry for the module
     */
    public ClientModuleConfigImpl(String id, StateDefinition flow, Screen screen, LocatorBinder screenRegistry) {
        // Values are stored as passed with no null checks, so any getter may return null.
        this.id = id;
        this.flow = flow;
        this.screen = screen;
        this.screenRegistry = screenRegistry;
    }

    /** {@inheritDoc} */
    @Override
    public String getId() {
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public StateDefinition getFlow() {
        return flow;
    }

    /** {@inheritDoc} */
    @Override
    public Screen getScreen() {
        return screen;
    }

    /** {@inheritDoc} */
    @Override
    public LocatorBinder getScreenRegistry() {
        return screenRegistry;
    }
}
