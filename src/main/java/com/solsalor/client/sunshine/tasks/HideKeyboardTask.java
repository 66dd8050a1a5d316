/*
 * Decorator Task that dismisses the soft keyboard and then delegates to the wrapped task. run
 * calls hideKeyboard first and task.run second, both on the caller's thread.
 */
package com.solsalor.client.sunshine.tasks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask implements Task {

    private final Task task;
    private final Activity activity;

    public HideKeyboardTask(Task task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    private void hideKeyboard() {
        View focusedView = activity.getCurrentFocus();

        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focusedView != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void run() {
        hideKeyboard();
        task.run();
    }
}
