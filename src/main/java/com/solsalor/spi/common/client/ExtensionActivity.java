/*
 * A base Activity that reports each lifecycle callback and each key press to an
 * ActivityLifecycleService taken from CommonApiServiceLocator. Each lifecycle override calls the
 * superclass first, as Android requires, and then passes this activity to the service.
 */
package com.solsalor.spi.common.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.api.common.client.ActivityLifecycleService;
import com.solsalor.api.common.client.CommonApiServiceLocator;

public abstract class ExtensionActivity extends Activity {

    /**
     * Fetched when the activity object is constructed, before onCreate, so the locator must
     * already be able to supply the service by then.
     */
    private final ActivityLifecycleService lifecycleService = CommonApiServiceLocator.getActivityLifecycleServiceInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleService.onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleService.onActivityRestarted(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleService.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleService.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleService.onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleService.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleService.onActivityDestroyed(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called, so the service's return value alone decides whether the
        // key counts as handled.
        return lifecycleService.onActivityKeyDown(this, keyCode, event);
    }

}
