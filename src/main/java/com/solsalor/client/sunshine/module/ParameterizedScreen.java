package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

/**
 * A screen with an id, a skin and attributes.
 *
 */
public class ParameterizedScreen implements Screen {

    private final String id;
    private final Skin skin;
    private final Map parameters;

    /**
     * Creates a screen with the specified id, skin and attributes.
     * @param id id of the screen
     * @param skin skin of the screen
     * @param parameters Attributes of the screen
     */
    public ParameterizedScreen(String id, Skin skin, Map parameters) {
        this.id = id;
        this.skin = skin;
        // The map is kept by reference, so later changes made by the caller show through
        // getAttribute.
        this.parameters = parameters;
    }

    /** {@inheritDoc} */
    @Override
    public Object getAttribute(String name) {
        // A name that is not present gives null. A null parameters map throws NullPointerException
        // here.
        return parameters.get(name);
    }

    /** {@inheritDoc} */
    @Override
    public String getId() {
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public Skin getSkin() {
        return skin;
    }
}
