/*
 * Runs on the UI thread for KillProcessAction: it finishes the activity first, then kills the
 * current process by its own pid.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.os.Process;

/**
 * Finishes the activity and kills the current process.
 */
class KillProcessRunnable implements Runnable {

	final KillProcessAction owner;
	final Activity activity;

	KillProcessRunnable(KillProcessAction owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		// No code placed after this call would run, since it ends the process.
		Process.killProcess(Process.myPid());
	}

}
