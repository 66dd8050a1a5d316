package com.solsalor.client.context;

import com.solsalor.shared.ui.Orientation;

/**
 * Helps to keep track of orientation change.
 */
public interface OrientationMonitor {

    /**
     * @return whether the current orientation is different from the previous
     * orientation when update was last called.
     */
    boolean hasChanged();

    /**
     * Updates tracking.
     */
    void update();

    /**
     * Current orientation. hasChanged compares it with the value recorded by update.
     */
    Orientation getOrientation();
}
