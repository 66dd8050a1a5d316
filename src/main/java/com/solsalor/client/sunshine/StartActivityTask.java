/*
 * Resolves an activity class by name and starts it in a new task from the given activity; if the
 * class name cannot be resolved, nothing is started.
 */
package com.solsalor.client.sunshine;

import android.app.Activity;
import android.content.Intent;

final class StartActivityTask implements Runnable {
    final Activity activity;
    final String className;

    StartActivityTask(Activity activity, String className) {
        this.activity = activity;
        this.className = className;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), Class.forName(className));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // no such activity class, nothing is started
        }
    }
}
