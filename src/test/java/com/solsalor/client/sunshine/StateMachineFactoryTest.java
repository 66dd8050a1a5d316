package com.solsalor.client.sunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.flow.FlowEvent;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.module.ClientModuleConfigImpl;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.sunshine.state.AbstractErrorState;
import com.solsalor.client.sunshine.state.FlowStateMachine;
import com.solsalor.sdk.clientmaintenance.flow.MaintenanceEnabledCheck;
import com.solsalor.sdk.clientmaintenance.flow.MaintenanceNoOpAction;
import com.solsalor.sdk.clientmaintenance.event.MaintenanceEvent;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.util.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Modules run one after another as state machines whose handlers the DI factory builds. */
@RunWith(RobolectricTestRunner.class)
public class StateMachineFactoryTest {

    /** The maintenance module's path when the server reports no maintenance. */
    static class SkipFlow extends AbstractErrorState {
        public List getTransitions() {
            return Arrays.asList(new LaunchTarget(MaintenanceEnabledCheck.class, MaintenanceEvent.SKIP.getId(), MaintenanceNoOpAction.class));
        }
    }

    static ClientModuleConfig module(String id) {
        Map attributes = Collections.singletonMap("maintenance-enabled", "false");
        return new ClientModuleConfigImpl(id, new SkipFlow(), new ParameterizedScreen(id, null, attributes), null);
    }

    @Test
    public void moduleMovesOnAndHandsOnToTheNext() throws Exception {
        final List<StateHandler> started = new ArrayList<StateHandler>();
        final CountDownLatch secondStarted = new CountDownLatch(2);
        EventHandler events = new EventHandler() {
            @Override
            public void onStateHandled(StateHandler handler) {
                started.add(handler);
                super.onStateHandled(handler);
                secondStarted.countDown();
            }
        };
        events.start();
        ClientContext registry = new ClientContext() {
            public Context getAppContext() { return null; }
            public Context getContext() { return null; }
            public Activity getActivity() { return null; }
            public String getAppId() { return "app"; }
        };
        FlowStateMachine machine = new FlowStateMachine(events,
                new StateMachineFactory(new ServiceLocator() { }, registry, new ValueStore(), events));
        Map<String, ClientModuleConfig> modules = new HashMap<String, ClientModuleConfig>();
        modules.put("client-maintenance", module("client-maintenance"));
        modules.put("client-update", module("client-update"));

        machine.init(modules, new LinkedList<String>(Arrays.asList("client-maintenance", "client-update")));
        machine.startNext();

        assertTrue(secondStarted.await(5, TimeUnit.SECONDS));
        assertEquals(MaintenanceNoOpAction.class, started.get(0).getStateClass());
        assertEquals(2, started.size());
    }

    /** An event still queued when its state ends (onStart) is dropped; the event thread goes on to deliver later ones. */
    @Test
    public void eventQueuedPastItsStateIsDroppedAndLaterOnesArrive() throws Exception {
        EventHandler events = new EventHandler();
        events.start();
        final CountDownLatch gate = new CountDownLatch(1);
        events.handler.post(() -> { try { gate.await(); } catch (InterruptedException e) { } });
        final BlockingQueue<Identifiable> seen = new LinkedBlockingQueue<Identifiable>();
        StateHandler state = new StateHandler() {
            public void reset() { }
            public void process(Identifiable event, Object... data) { seen.add(event); }
            public Class getStateClass() { return null; }
        };
        events.onStateHandled(state);
        events.onLifecycleEvent(FlowEvent.PAUSE);
        events.onStart();
        final CountDownLatch ran = new CountDownLatch(1);
        events.handler.post(ran::countDown);
        gate.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        events.onStateHandled(state);
        events.onLifecycleEvent(FlowEvent.RESUME);
        assertEquals(FlowEvent.RESUME, seen.poll(5, TimeUnit.SECONDS));
    }
}
