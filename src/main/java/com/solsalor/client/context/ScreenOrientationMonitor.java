package com.solsalor.client.context;

import android.content.Context;

import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntPairValue;
import com.solsalor.shared.ui.Orientation;

/**
 * Orientation tracking.
 */
public class ScreenOrientationMonitor implements OrientationMonitor {

    private final Context context;
    private final RecordStore store;
    /**
     * Static, so every instance shares it. It is null until update first runs, and hasChanged
     * reports false until then.
     */
    private static Orientation lastOrientation;

    public ScreenOrientationMonitor(Context context, RecordStore store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public boolean hasChanged() {
        return lastOrientation != null && lastOrientation != getOrientation();
    }

    @Override
    public void update() {
        lastOrientation = getOrientation();
        // Records the current orientation value in the store on every update.
        store.register(new IntPairValue(285147139, getOrientation().getValue()));
    }

    @Override
    public Orientation getOrientation() {
        return Orientation.fromConfiguration(context.getResources().getConfiguration().orientation);
    }
}
