/*
 * Indexes the Screen of each module configuration in a source map under that map's key and serves
 * screens by name from the index. The constructor and setSourceMap both rebuild the index, so it
 * matches the last map passed in. getScreen throws ProviderException for a name that is not in it.
 */
package com.solsalor.client.sunshine.module;

import com.solsalor.util.di.ProviderException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Screen registry built from a map of module configurations.
 *
 */
public class MapScreenRegistry implements ScreenRegistry {

    private Map sourceMap;
    private Map screens;

    public MapScreenRegistry(Map sourceMap) {
        setSourceMap(sourceMap);
    }

    /** {@inheritDoc} */
    @Override
    public Screen getScreen(String name) throws ProviderException {
        if (!this.screens.containsKey(name)) {
            throw new ProviderException("Cannot load " +  name + " ClientModuleConfig!");
        }
        return (Screen) screens.get(name);
    }

    /** {@inheritDoc} */
    @Override
    public Map getSourceMap() {
        return sourceMap;
    }

    /** {@inheritDoc} */
    @Override
    public void setSourceMap(Map sourceMap) {
        this.sourceMap = sourceMap;
        // A new map replaces the old index instead of clearing it. Every value must be a
        // ClientModuleConfig, or the cast throws ClassCastException.
        screens = new HashMap();
        for (Iterator it = sourceMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            screens.put(entry.getKey(), ((ClientModuleConfig)entry.getValue()).getScreen());
        }
    }

    /** {@inheritDoc} */
    @Override
    public Map getScreens() {
        return sourceMap;
    }
}
