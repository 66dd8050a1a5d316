package com.solsalor.client.sunshine.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * Represents the events of the wrappee.
 */
public enum WrappeeEvent implements Identifiable {
        /**
         * Identifiers carry a wrappee prefix, so they never equal the LifecycleEvent identifiers.
         */
        ON_CREATE("wrappeeOnCreate"),
        ON_RESUME("wrappeeOnResume"),
        ON_STOP("wrappeeOnStop"),
        ON_DESTROY("wrappeeOnDestroy"),
        GAME_START("wrappeeGameStart"),
        GAME_EXIT("wrappeeGameExit");

        private String identifier;

        WrappeeEvent(String identifier) {
                this.identifier = identifier;
        }

        /**
         * Returns the WrappeeEvent of the specified name.
         *
         * @param name the specified name.
         * @return the WrappeeEvent.
         * @throws IllegalArgumentException if no WrappeeEvent of the specified name is defined.
         */
        public static WrappeeEvent fromName(String name) {
                // Looks up by constant name such as GAME_START, not by identifier such as
                // wrappeeGameStart.
                return valueOf(WrappeeEvent.class, name);
        }

        /**
         * Returns a copy of every defined WrappeeEvent.
         * @return the WrappeeEvent array.
         */
        public static WrappeeEvent[] copyOfValues() {
                return values().clone();
        }

        @Override
        public String getId() {
                return identifier;
        }
}
