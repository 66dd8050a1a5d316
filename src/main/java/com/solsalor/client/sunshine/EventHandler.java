/*
 * Forwards flow lifecycle events to the current StateHandler on the handler's thread. start
 * launches a LooperThread and blocks on the latch, onStateHandled installs the listener and
 * onStart clears it. While a listener is set, each event is posted as an EventDispatchTask;
 * otherwise the event is dropped.
 */
package com.solsalor.client.sunshine;

import android.os.Handler;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.util.LogTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EventHandler implements FlowListener {

    private final String TAG = LogTag.COMMON.getTag(this);

    Handler handler;
    volatile StateHandler listener;
    /**
     * start waits on this latch after starting the looper thread, and gives up once the timeout
     * passes.
     */
    final CountDownLatch readyLatch = new CountDownLatch(1);

    private boolean awaitReady() {
        try {
            // Waits at most 2000 ms and returns false on timeout or interruption, which makes
            // start throw.
            return readyLatch.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        return false;
    }

    public void start() {
        new LooperThread(this).start();
        if (!awaitReady()) {
            throw new IllegalStateException("Could not initialise event handler!");
        }
    }

    @Override
    public void onStateHandled(StateHandler stateHandler) {
        listener = stateHandler;
    }

    @Override
    public void onLifecycleEvent(Identifiable event, Object... arguments) {
        if (listener != null) {
            // notify the listener on the thread, where the handler is created
            handler.post(new EventDispatchTask(this, event, arguments));
        }
    }

    @Override
    public void onStart() {
        listener = null;
    }

    @Override
    public Class getStateClass() {
        // Throws NullPointerException when no listener is set, for example right after onStart.
        return listener.getStateClass();
    }
}
