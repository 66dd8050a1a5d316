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
                // The machine moves on first, so a flow the caller starts is not paused under the
                // finished one.
                machine.onAdvance();
                next.onAdvance();
        }

        @Override
        public void onReset() {
                machine.onReset();
                next.onReset();
        }

        @Override
        public void onResume() {
                machine.onResume();
                next.onResume();
        }
}
