package com.solsalor.client.sunshine.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * Represents an event which is fired during the flow.
 */
public enum FlowEvent implements Identifiable {
        AUTO_START("autoStart"),
        /**
         * The identifier is startFromMenu although the constant is START_FROM_UI; matching on
         * getId needs the identifier.
         */
        START_FROM_UI("startFromMenu"),
        PAUSE("pauseFlow"),
        RESUME("resumeFlow");

        private String identifier;

        FlowEvent(String identifier) {
                this.identifier = identifier;
        }

        /**
         * Returns the FlowEvent of the specified name.
         *
         * @param name the specified name.
         * @return the FlowEvent.
         * @throws IllegalArgumentException if no FlowEvent of the specified name is defined.
         */
        public static FlowEvent fromName(String name) {
                // Looks up by constant name such as PAUSE, not by identifier such as pauseFlow.
                return valueOf(FlowEvent.class, name);
        }

        /**
         * Returns a copy of every defined FlowEvent.
         * @return the FlowEvent array.
         */
        public static FlowEvent[] copyOfValues() {
                return values().clone();
        }

        @Override
        public String getId() {
                return identifier;
        }
}
