package com.solsalor.client.sunshine;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * Carries one event and its arguments to the owner's listener, which is read when the task runs,
 * not when it is posted; an event whose listener was cleared in between is dropped.
 */
class EventDispatchTask implements Runnable {

    final EventHandler owner;
    final Identifiable event;
    final Object[] args;

    EventDispatchTask(EventHandler owner, Identifiable event, Object[] args) {
        this.owner = owner;
        this.event = event;
        this.args = args;
    }
    @Override
    public void run() {
        StateHandler listener = owner.listener;
        if (listener != null) {
            listener.process(event, args);
        }
    }
}
