/*
 * Navigation between flows with a stack. init copies the scene map and the startup queue.
 * startNext takes queued ids in order, and startFlow puts the current handler on a resume stack
 * before the factory builds a new one. When a handler signals advance, reset or resume, the
 * machine drops it and resumes the handler paused most recently, or otherwise starts the next
 * queued flow. The flow listener is told of every handler made current and of pause, resume and
 * auto-start events. init must run first, since the map, queue and stack stay null until then.
 */
package com.solsalor.client.sunshine.state;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.StateMachineFactory;
import com.solsalor.client.sunshine.flow.FlowEvent;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.util.LogTag;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Manages the current state of the flow and applies the necessary transformations when an event
 * occurs.
 */
public class FlowStateMachine
                implements FlowControl, TransitionListener {
        private final String logTag = LogTag.COMMON.getTag(this);
        private final FlowListener listener;
        private final StateMachineFactory factory;
        private Map scenes;
        private Queue pendingFlows;
        private Deque resumeStack;
        private StateHandler current;

        public FlowStateMachine(final FlowListener listener, final StateMachineFactory factory) {
                this.listener = listener;
                this.factory = factory;
        }

        /**
         * Puts the machine ahead of the caller's listener so the machine always moves on; when the
         * machine itself is passed it is not wrapped, so it is not called twice.
         */
        private TransitionListener wrapListener(final TransitionListener next) {
                return next != this ? new TransitionListenerChain(this, next) : next;
        }

        private void startConfig(final ClientModuleConfig config,
                                 final TransitionListener listener) {

                final TransitionListener next = wrapListener(listener);
                current = factory.create(config, next);
                this.listener.onStateHandled(current);
                // The listener is told of the new handler before reset is called on it.
                current.reset();
        }

        private void advance() {
                current = null;
                // Resume the most recently paused state first, if any of them is available.
                if (!resumeStack.isEmpty()) {
                        // Last in, first out: if flow A and then flow B were paused, B resumes
                        // first.
                        current = (StateHandler) resumeStack.removeFirst();
                        listener.onStateHandled(current);
                        listener.onLifecycleEvent(FlowEvent.RESUME);
                } else {
                        startNext();
                }
        }

        // Commands (scene navigation)

        @Override
        public void startNext() {
                if (!pendingFlows.isEmpty()) {
                        // Queued flows report back to the machine itself, so finishing one pulls
                        // the next; when the queue is empty nothing starts and no event fires.
                        startFlow((String) pendingFlows.poll(), this);
                        listener.onLifecycleEvent(FlowEvent.AUTO_START);
                }
        }

        @Override
        public void startFlow(final String id) {
                startFlow(id, this);
        }

        @Override
        public void startFlow(final String id, final TransitionListener listener) {
                if (current != null) {
                        resumeStack.addFirst(current);
                        this.listener.onLifecycleEvent(FlowEvent.PAUSE);
                }
                // An unknown id gives a null config, which is passed to the factory as it is.
                startConfig((ClientModuleConfig) scenes.get(id), listener);
        }

        @Override
        public void init(final Map<String, ClientModuleConfig> scenes,
                         final Queue<String> startupQueue) {

                // These are copies, so later changes to the caller's map or queue do not change
                // navigation.
                this.scenes = new HashMap(scenes);
                pendingFlows = new LinkedList(startupQueue);
                resumeStack = new LinkedList();
                current = null;

        }

        // Events

        @Override
        public void onAdvance() {
                advance();
        }

        @Override
        public void onReset() {
                advance();
        }

        @Override
        public void onResume() {
                advance();
        }

        @Override
        public boolean isReady() {
                return scenes != null;
        }
}
