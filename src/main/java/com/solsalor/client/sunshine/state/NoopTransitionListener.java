/*
 * Transition listener that ignores all three callbacks; it is the instance behind
 * TransitionListener.NOOP.
 */
package com.solsalor.client.sunshine.state;

final class NoopTransitionListener
                implements TransitionListener {
        @Override
        public void onAdvance() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onResume() {
        }
}
