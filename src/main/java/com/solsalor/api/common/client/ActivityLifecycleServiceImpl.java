/*
 * Turns Activity callbacks into LifecycleEvent values and sends them to the client context's
 * sunshine cache, which acts as the flow listener. Each callback except creation sends one event;
 * for key presses, only the back key is sent.
 */
package com.solsalor.api.common.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;

public class ActivityLifecycleServiceImpl implements ActivityLifecycleService {

    /**
     * The listener is fetched once, when this object is built, so the client context must exist by
     * then. That same listener receives every later event.
     */
    private final FlowListener eventListener = ClientContextImpl.requireInstance().getSunshineCache();

    @Override
    public void onActivityStarted(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    /**
     * Creation is the one callback that sends nothing, and the saved state bundle is ignored.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityRestarted(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_RESTART);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        eventListener.onLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }

    @Override
    public boolean onActivityKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // After sending BACK, the method returns true to report the key as handled. Any other key
        // returns false and sends nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            eventListener.onLifecycleEvent(LifecycleEvent.BACK);
            return true;
        }

        return false;
    }

}
