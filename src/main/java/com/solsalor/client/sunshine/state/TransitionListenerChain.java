package com.solsalor.client.sunshine.state;

class TransitionListenerChain
                implements TransitionListener {
        final FlowStateMachine machine;
        private final TransitionListener next;

        public TransitionListenerChain(FlowStateMachine machine, TransitionListener next) {
                this.machine = machine;
                this.next = next;
        }

        @Override
        public void onAdvance() {
                // The caller's listener runs first, then the machine moves on, so the caller is
                // notified before the next state starts.
                next.onAdvance();
                machine.onAdvance();
        }

        @Override
        public void onReset() {
                next.onReset();
                machine.onReset();
        }

        @Override
        public void onResume() {
                next.onResume();
                machine.onResume();
        }
}
