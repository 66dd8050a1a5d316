/*
 * The contract every event meets: a name plus a map of parameters.
 */
package com.solsalor.client.analytics.event;

import java.util.Map;

public interface AnalyticsEvent {
    public String getName();

    public Map getParameters();
}
