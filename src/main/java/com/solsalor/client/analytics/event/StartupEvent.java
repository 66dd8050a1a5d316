/*
 * Reports app startup. It is the event that takes the product type and version from a ProductInfo
 * through the base constructor, and it adds the Google Play Services version as its own parameter.
 */
package com.solsalor.client.analytics.event;

import com.solsalor.shared.ProductInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Startup event. It holds the product info and the Google Play Services version.
 */
public class StartupEvent extends AbstractProductEvent {

    private final int gpsVersion;

    /**
     * Create a new StartupEvent
     *
     * @param info The product info
     * @param gpsVersion The Google Play Services version
     */
    public StartupEvent(ProductInfo info, int gpsVersion) {
        super(info);
        this.gpsVersion = gpsVersion;
    }

    @Override
    public String getName() {
        return "startup";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        // The int is sent as decimal text under the googlePlayServicesVersion key.
        parameters.put(GPS_VERSION, Integer.valueOf(gpsVersion).toString());

        return parameters;
    }
}
