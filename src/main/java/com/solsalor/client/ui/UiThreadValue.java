package com.solsalor.client.ui;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.Semaphore;

/**
 * Builds its value on the UI thread when getValue is called, once the subclass fields are set.
 */
public abstract class UiThreadValue {
    private Object value;
    private final Activity activity;

    public UiThreadValue(Activity activity) {
        if (activity == null) throw new IllegalArgumentException();
        this.activity = activity;
    }

    public Object getValue() {
        if (Looper.myLooper() == Looper.getMainLooper())
            initValue();
        else
            runOnUiThread(activity);
        return value;
    }

    private void runOnUiThread(Activity activity) {
        // The permit is taken before posting, so the second acquire blocks the calling thread
        // until the posted task releases it.
        Semaphore sem = new Semaphore(1, true);
        acquireQuietly(sem);
        activity.runOnUiThread(new SemaphoreReleaseTask(this, sem));
        waitAndRelease(sem);
    }

    private static void acquireQuietly(Semaphore sem) {
        try {
            sem.acquire();
        } catch (InterruptedException e) {
            // ignore
        }
    }

    private static void waitAndRelease(Semaphore sem) {
        acquireQuietly(sem);
        sem.release();
    }

    final void initValue() {
        value = createValue();
    }

    /**
     * Created on UI thread and stored in a field.
     */
    public abstract Object createValue();
}
