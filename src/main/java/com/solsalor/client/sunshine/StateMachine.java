/*
 * Runs a module's screen flow as a state machine whose states are handler classes. The constructor
 * turns the module's transitions into a lookup from current state and event id to next state.
 * process either moves to that next state and runs its handler, or routes the event to an
 * annotated method of the current handler. Handlers are created through the component factory and
 * cached per state class, and after each handle call the transition listener learns which kind of
 * handler ran. Any failure switches to the configured error state.
 */
package com.solsalor.client.sunshine;

import com.solsalor.client.context.ClientContext;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.client.sunshine.flow2.DefaultFlowHandler;
import com.solsalor.client.sunshine.flow2.FlowEvent;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.flow2.StartFlowHandler;
import com.solsalor.client.sunshine.state.TransitionListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.util.LogTag;
import com.solsalor.util.di.BaseComponentFactory;
import com.solsalor.util.di.ComponentCreationException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StateMachine implements StateHandler {

    private final String TAG = LogTag.COMMON.getTag(this);

    /**
     * Keys are a state class name, a dash and an event id, for example com.x.Pay-done, and each
     * value is the class to move to.
     */
    private final Map handlers = new HashMap();

    private final Screen screen;
    private Class errorStateClass;

    private Class currentStateClass;
    /**
     * Holds one FlowHandler per state class, so re-entering a state reuses the instance created
     * earlier.
     */
    private final Map instances;

    private final ClientContext registry;
    private final ValueStore store;
    private final FlowListener client;
    private final TransitionListener listener;
    private final BaseComponentFactory componentFactory;

    public StateMachine(ClientModuleConfig moduleConfig, ClientContext registry, ValueStore store, FlowListener client, TransitionListener listener,
            BaseComponentFactory componentFactory) {
        this.screen = moduleConfig.getScreen();

        List transitions = moduleConfig.getFlow().getTransitions();
        Iterator iterator = transitions.iterator();

        while (iterator.hasNext()) {
            LaunchTarget transition = (LaunchTarget) iterator.next();
            handlers.put(transition.getActivityClass().getName() + '-' + transition.getId(), transition.getFallbackClass());
        }

        this.errorStateClass = moduleConfig.getFlow().getErrorStateClass();

        // The first transition's activity class is the starting state, and an empty transition
        // list makes get(0) throw.
        this.currentStateClass = ((LaunchTarget) transitions.get(0)).activityClass;

        this.instances = new HashMap();

        this.registry = registry;
        this.store = store;
        this.client = client;
        this.listener = listener;

        this.componentFactory = componentFactory;
    }

    private Class findHandlerClass(String eventId) {
        return (Class) handlers.get(currentStateClass.getName() + '-' + eventId);
    }

    /**
     * Returns the first method whose FlowEvent annotation lists the event id, or null. getMethods
     * covers only public methods.
     */
    private Method findAnnotatedMethod(Method[] methods, String eventId) {
        int length = methods.length;

        for (int i = 0; i < length; ++i) {
            Method method = methods[i];
            FlowEvent annotation = (FlowEvent) method.getAnnotation(FlowEvent.class);
            if (annotation != null && this.annotationMatches(annotation, eventId)) {
                return method;
            }
        }

        return null;
    }

    private void invokeHandler(Object... data) throws ComponentCreationException {
        FlowHandler instance = (FlowHandler) this.instances.get(currentStateClass);
        if (instance == null) {

            instance = (FlowHandler) this.componentFactory.create(currentStateClass);

            this.instances.put(currentStateClass, instance);
        }

        instance.handle(this.registry.getActivity(), this.store, this.screen, client, data);

        // The listener callback depends on the handler type, checked in this order:
        // PurchaseFlowHandler advances, DefaultFlowHandler resets and StartFlowHandler resumes.
        // Other handlers trigger no callback.
        if (this.listener != null) {
            if (isThreadHandler(instance)) {
                this.listener.onAdvance();
            } else if (isStateHandler(instance)) {
                this.listener.onReset();
            } else if (isStartHandler(instance)) {
                this.listener.onResume();
            }
        }
    }

    private boolean isStartHandler(FlowHandler instance) {
        return instance instanceof StartFlowHandler;
    }

    /**
     * Checks whether the annotation lists the given event id.
     */
    private boolean annotationMatches(FlowEvent annotation, String event) {
        String[] events = annotation.events();
        boolean match = false;

        for (int i = 0; i < events.length; i++) {
            String eventTest = events[i];
            if (event.equals(eventTest)) {
                match = true;
                break;
            }
        }

        return match;
    }

    private boolean isValidState(Class clazz) {
        // A lookup that names the current state again does not count as a transition, so such
        // events go to the current handler's annotated methods instead.
        return clazz != null && clazz != currentStateClass;
    }

    private boolean isStateHandler(FlowHandler instance) {
        return instance instanceof DefaultFlowHandler;
    }

    private boolean isThreadHandler(FlowHandler instance) {
        return instance instanceof PurchaseFlowHandler;
    }

    @Override
    public void reset() {
        try {
            // Re-runs the current state's handler with empty data. Any failure, including failure
            // to create the handler, is ignored.
            this.invokeHandler(new Object[] {});
        } catch (Exception exception) {
        }
    }

    @Override
    public void process(Identifiable event, Object... data) {
        try {
            Class nextStateClass = this.findHandlerClass(event.getId());

            if (this.isValidState(nextStateClass)) {
                // The state changes before the handler runs. If the handler throws, the catch
                // below replaces this state with the error state.
                currentStateClass = nextStateClass;
                this.invokeHandler(data);

            } else {
                FlowHandler instance = (FlowHandler) this.instances.get(currentStateClass);

                // An event that causes no transition is dropped until the current state has a
                // handler instance, which the transition path or reset creates.
                if (instance == null) {
                    return;
                }

                Method method = this.findAnnotatedMethod(currentStateClass.getMethods(), event.getId());

                if (method == null) {
                    // When no annotated method matches, only RESUME re-runs the current handler
                    // through handle, and every other event is ignored.
                    if (event != com.solsalor.client.sunshine.flow.FlowEvent.PAUSE && event == com.solsalor.client.sunshine.flow.FlowEvent.RESUME) {
                        this.invokeHandler(data);
                    }
                } else {
                    // The varargs data travels as one Object[] argument, the fifth parameter of
                    // the annotated method.
                    method.invoke(instance, new Object[] {registry.getActivity(), store, screen, client, data});
                }
            }
        } catch (Exception e) {
            try {
                // The exception becomes the only data item for the error state's handler. A
                // failure there is swallowed, and the machine stays in the error state.
                currentStateClass = errorStateClass;
                invokeHandler(e);
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public Class getStateClass() {
        return this.currentStateClass;
    }

}
