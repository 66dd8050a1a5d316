package com.solsalor.client.context;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread executor running on Android UI thread.
 */
public class MainThreadExecutor implements TaskScheduler {

    @Override
    public void post(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    @Override
    public boolean isRunning() {
        // True only when the caller is already on the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
