/*
 * Task that forwards a lifecycle event to a FlowListener, passing the Identifiable together with
 * values taken from an ArgumentSource. The two-argument constructor uses ArgumentSource.NONE, so
 * in that case the listener receives null as the values.
 */
package com.solsalor.client.sunshine.tasks;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.shared.sunshine.identity.Identifiable;

public class InvokeTask implements Task {

    protected final FlowListener target;
    protected final Identifiable args;
    protected final ArgumentSource arguments;

    public InvokeTask( FlowListener target, Identifiable args ) {
        this.target = target;
        this.args = args;
        this.arguments = ArgumentSource.NONE;
    }

    public InvokeTask( FlowListener target, Identifiable args, ArgumentSource arguments ) {
        this.target = target;
        this.args = args;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        // getValues is called on each run rather than at construction.
        target.onLifecycleEvent( args, arguments.getValues() );
    }
}
