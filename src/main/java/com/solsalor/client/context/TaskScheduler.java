package com.solsalor.client.context;

/**
 * Posts Runnables to run at once or after a delay.
 */
public interface TaskScheduler {

    void post2(Runnable target);

    void postDelayed2(Runnable target, long timeout);

    boolean isRunning();

}
