package com.solsalor.client.sunshine.state;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.sunshine.module.TypedTranscodable;

import java.util.List;

/**
 * Passes the name and payload of a typed event on to the event dispatcher.
 */
public class EventHandler
                extends AbstractClientAction {
        @Override
        public List queryList(ProductDescriptor productDescriptor) {
                // The descriptor must be a TypedTranscodable; any other type throws
                // ClassCastException.
                return handleEvent((TypedTranscodable) productDescriptor);
        }

        public List handleEvent(TypedTranscodable event) {
                context.getSunshineCache().onLifecycleEvent(() -> event.name, event.payload);
                // Always returns null; dispatching is the only effect.
                return null;
        }
}
