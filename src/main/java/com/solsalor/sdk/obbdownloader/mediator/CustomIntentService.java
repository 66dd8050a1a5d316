package com.solsalor.sdk.obbdownloader.mediator;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Hands each start intent to one worker thread; unlike IntentService it stops only when
 * shouldStop says so after an intent.
 */
public abstract class CustomIntentService extends Service {
    private final String name;
    private HandlerThread thread;
    private Handler handler;

    public CustomIntentService(String name) {
        this.name = name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHandleIntent(intent);
                if (shouldStop()) {
                    stopSelf(startId);
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        thread.quit();
        super.onDestroy();
    }

    protected abstract void onHandleIntent(Intent intent);

    protected abstract boolean shouldStop();
}
