/*
 * Builds a StateMachine for one module, giving it a component factory whose locator combines the
 * shared service locator with the module's own binder when the module supplies one.
 */
package com.solsalor.client.sunshine;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.TransitionListener;
import com.solsalor.client.sunshine.di.ComponentFactory2;
import com.solsalor.client.sunshine.di.CompositeLocatorService;
import com.solsalor.client.sunshine.di.LocatorBinder;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.util.di.ServiceLocator;

public class StateMachineFactory {

    private final ServiceLocator serviceLocator;
    private final ClientContext registry;
    private final ValueStore store;
    private final FlowListener client;

    public StateMachineFactory(ServiceLocator serviceLocator, ClientContext registry, ValueStore store, FlowListener client) {
        this.serviceLocator = serviceLocator;
        this.registry = registry;
        this.store = store;
        this.client = client;
    }

    public StateHandler create(ClientModuleConfig config, TransitionListener listener) {
        LocatorBinder binder = config.getScreenRegistry();
        CompositeLocatorService locator = null;
        if (binder != null) {
            // The binder is first bound against a locator over the shared services alone plus the
            // client context. It is then layered over those services in the machine's locator.
            binder.bind(new CompositeLocatorService(this.serviceLocator), registry);
            locator = new CompositeLocatorService(this.serviceLocator, binder);
        } else {
            locator = new CompositeLocatorService(this.serviceLocator);
        }
        // Each call yields a new machine, with its own handler cache and its own starting state.
        return new StateMachine(config, registry, store, client, listener, new ComponentFactory2(locator));
    }
}
