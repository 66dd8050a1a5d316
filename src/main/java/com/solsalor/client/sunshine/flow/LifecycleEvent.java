package com.solsalor.client.sunshine.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

/**
 * Represents a lifecycle event.
 */
public enum LifecycleEvent implements Identifiable {
        /**
         * Identifiers are the callback names, distinct from the constant names that fromName
         * accepts.
         */
        ON_START("onStart"),
        ON_RESTART("onRestart"),
        ON_RESUME("onResume"),
        ON_PAUSE("onPause"),
        ON_STOP("onStop"),
        ON_DESTROY("onDestroy"),
        BACK("back"),
        ORIENTATION_CHANGED("onOrientationChanged"),
        LOCALE_CHANGED("localeChanged"),
        ON_RECREATE("onRecreate");

        private String identifier;

        LifecycleEvent(String identifier) {
                this.identifier = identifier;
        }

        /**
         * Returns the LifecycleEvent of the specified name.
         *
         * @param name the specified name.
         * @return the LifecycleEvent, may not be <tt>null</tt>.
         * @throws IllegalArgumentException if no LifecycleEvent of the specified name is defined.
         */
        public static LifecycleEvent fromName(String name) {
                // Matches the constant name such as ON_START, not the identifier from getId; a
                // null name throws NullPointerException.
                return valueOf(LifecycleEvent.class, name);
        }

        /**
         * Returns a copy of every defined LifecycleEvent.
         * @return the LifecycleEvent array.
         */
        public static LifecycleEvent[] copyOfValues() {
                // Callers may modify the returned array without affecting later calls.
                return values().clone();
        }

        @Override
        public String getId() {
                return identifier;
        }
}
