/*
 * Holds an activity class, a fallback class and a string id, where the id is either given directly
 * or taken from an Identifiable when the object is built.
 */
package com.solsalor.client.sunshine;

import com.solsalor.shared.sunshine.identity.Identifiable;

public class LaunchTarget {

    final Class activityClass;
    private final String id;
    private final Class fallbackClass;

    public LaunchTarget(Class activityClass, Identifiable identifiable, Class fallbackClass) {
        this.activityClass = activityClass;
        this.fallbackClass = fallbackClass;
        // Only the id returned at this moment is kept, not the Identifiable; a null identifiable
        // throws NullPointerException.
        id = identifiable.getId();
    }

    public LaunchTarget(Class activityClass, String id, Class fallbackClass) {
        this.activityClass = activityClass;
        this.fallbackClass = fallbackClass;
        this.id = id;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public Class getFallbackClass() {
        return fallbackClass;
    }

    public String getId() {
        return id;
    }
}
