package com.solsalor.client.sunshine;

import android.os.Handler;
import android.os.Looper;

class LooperThread extends Thread {
    final EventHandler owner;

    LooperThread(EventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            //* Prepare current thread for looping
            Looper.prepare();

            //* Create Handler for this event thread.
            owner.handler = new Handler();

            //* Let the owner know the Handler has been created
            owner.readyLatch.countDown();

            //* Start looping on the current thread
            Looper.loop();
        } catch (Throwable t) {
            // Errors on the looper thread are ignored
        }
    }

}
