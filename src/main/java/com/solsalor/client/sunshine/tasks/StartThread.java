/*
 * Background thread that first starts the tagged flow and then sends START_FROM_UI to the
 * listener.
 */
package com.solsalor.client.sunshine.tasks;

import com.solsalor.client.sunshine.flow.FlowEvent;

class StartThread extends Thread {

    final StartTask task;

    StartThread( StartTask task ) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.startFlow( task.tag );
        task.ui.onLifecycleEvent( FlowEvent.START_FROM_UI );
    }

}
