package com.solsalor.api.common.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Service used to propagate the Activity callback events to the SDK for further processing.
 */
public interface ActivityLifecycleService {

    /**
     * Implementations receive each matching Activity callback forwarded by the caller.
     */
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityRestarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    /**
     * Returns true when the SDK consumed the key event.
     */
    boolean onActivityKeyDown(Activity activity, int keyCode, KeyEvent event);

}
