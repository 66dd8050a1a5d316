/*
 * Runs Runnables at once or after a delay, and reports whether it is running.
 */
package com.solsalor.client.context;

public interface TaskScheduler {

    void post(Runnable target);

    void postDelayed(Runnable target, long timeout);

    boolean isRunning();

}
