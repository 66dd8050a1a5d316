package com.solsalor.client.sunshine.state;

import static org.junit.Assert.assertThrows;

import com.solsalor.client.sunshine.EventHandler;
import com.solsalor.client.sunshine.StateMachineFactory;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.util.di.ServiceLocator;

import java.util.Collections;
import java.util.LinkedList;

import org.junit.Test;

public class FlowStateMachineTest {

    @Test
    public void unregisteredFlowIdFails() {
        EventHandler events = new EventHandler();
        FlowStateMachine machine = new FlowStateMachine(events,
                new StateMachineFactory(new ServiceLocator() { }, null, new ValueStore(), events));
        machine.init(Collections.<String, ClientModuleConfig>emptyMap(), new LinkedList<String>());
        // No config is registered under the id, so the factory is handed null.
        assertThrows(NullPointerException.class, () -> machine.startFlow("burger-menu"));
    }
}
