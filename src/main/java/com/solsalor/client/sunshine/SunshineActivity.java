package com.solsalor.client.sunshine;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsalor.shared.Platform;
import com.solsalor.util.LogTag;

/**
 * SunshineActivity is an Activity that hands its lifecycle to a shared {@link SunshineDelegate}.
 * Actual Activity should extend it and name itself through {@link #getActivityName()}.
 */

public abstract class SunshineActivity extends Activity {

    private static final String TAG = LogTag.COMMON.getTag(SunshineActivity.class);
    /**
     * One static delegate serves every subclass instance and the static notify methods, so its
     * services and lifecycle state outlive any single activity.
     */
    private static final SunshineDelegate delegate = new SunshineDelegate(Platform.FLEXION_SDK);
    /**
     * Name from the most recent onCreate of any subclass; it stays null until the first one, and
     * startActivityOrDefault falls back to it.
     */
    private static String activityName;

    /**
     * @exclude from JavaDoc
     */
    @Deprecated
    public static void startActivityByName(Activity activity, String activityName) {
        // Posted to the UI thread; a name with no matching class starts nothing.
        activity.runOnUiThread(new StartActivityTask(activity, activityName));
    }

    /**
     * @exclude from JavaDoc
     */
    public static void startActivityOrDefault(Activity activity, String targetName) {
        // A null target means the activity created most recently.
        String name = targetName == null ? activityName : targetName;
        startActivityByName(activity, name);
    }

    /**
     * @exclude from JavaDoc
     */
    public static final boolean notifyCreate(Activity activity) {
        // The delegate's readiness result is dropped; these notify methods always return true.
        delegate.onActivityCreate(activity);
        return true;
    }

    /**
     * @exclude from JavaDoc
     */
    public static final boolean notifyResume(Activity activity) {
        delegate.onActivityResume(activity);
        return true;
    }

    /**
     * @exclude from JavaDoc
     */
    public static final void notifyPause(Activity activity) {
        delegate.onActivityPause(activity);
    }

    /**
     * @exclude from JavaDoc
     */
    public static final boolean notifyStop(Activity activity) {
        delegate.onActivityStop(activity);
        return true;
    }

    /**
     * @exclude from JavaDoc
     */
    public static final boolean notifyDestroy(Activity activity) {
        delegate.onActivityDestroy(activity);
        return true;
    }

    /**
     * Stores the activity name and hands creation to the {@link SunshineDelegate}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, as Android requires. The name is stored before the delegate
        // starts, so later fallbacks point at this activity.
        super.onCreate(savedInstanceState);

        activityName = getActivityName();
        configureWindow();
        delegate.onCreate(savedInstanceState, this);
    }

    /**
     * @exclude from JavaDoc
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }

    /**
     * Requests a full-screen window without a title
     */
    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The name of the activity.
     */
    protected abstract String getActivityName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate returns true only for the back key; other keys return false without calling
        // super.onKeyDown.
        return delegate.onKeyDown(keyCode, event);
    }

    /**
     * Resumes the delegate
     */
    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume(this);
    }

    /**
     * Starts the delegate
     */
    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart(this);
    }
}
