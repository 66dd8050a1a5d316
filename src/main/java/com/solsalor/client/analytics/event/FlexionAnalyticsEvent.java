package com.solsalor.client.analytics.event;

import java.util.Map;

/**
 * An event meant for the SDK's own analytics backend: its parameters carry "fas-priority", which
 * both server-bound providers require and which SKIP keeps from being sent.
 */
public abstract class FlexionAnalyticsEvent extends AbstractProductEvent {

    public enum Priority {
        SKIP, NORMAL, HIGH
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public Map getParameters() {
        Map parameters = super.getParameters();
        parameters.put("fas-priority", getPriority().name());
        return parameters;
    }
}
