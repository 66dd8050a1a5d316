package com.solsalor.client.sunshine.state;

import com.solsalor.client.sunshine.module.ClientModuleConfig;

import java.util.Map;
import java.util.Queue;

public interface FlowControl {

        void startNext();

        void startFlow(String id);

        void startFlow(String id, TransitionListener listener);

        /**
         * Must run before startNext or startFlow; isReady reports whether it has.
         */
        void init(final Map<String, ClientModuleConfig> scenes, final Queue<String> startupQueue);

        boolean isReady();
}
