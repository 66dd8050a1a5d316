/*
 * Task that starts a flow off the calling thread: run spawns a StartThread, which reads the
 * package-private fields directly.
 */
package com.solsalor.client.sunshine.tasks;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.FlowControl;

public class StartTask implements Task {

    final FlowControl controller;
    final FlowListener ui;
    final String tag;

    public StartTask( FlowControl controller, FlowListener ui, String tag ) {
        this.controller = controller;
        this.ui = ui;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Each run creates a new thread, so repeated runs may start flows concurrently.
        new StartThread( this ).start();
    }

}
