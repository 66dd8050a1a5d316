/*
 * Client action that reads its product descriptor as a module reference and asks the sunshine
 * dispatcher to start that module's flow, using the reference's id.
 */
package com.solsalor.client.sunshine.state;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.sunshine.module.ModuleReference;

import java.util.List;

/**
 * Starts the flow of the referenced module.
 */
public class ConfigHandler
                extends AbstractClientAction {
        @Override
        public List queryList(ProductDescriptor productDescriptor) {
                // A descriptor that is not a ModuleReference fails here with ClassCastException.
                return handleConfig((ModuleReference) productDescriptor);
        }

        public List handleConfig(ModuleReference moduleReference) {
                context.getSunshineDispatcher().startFlow(moduleReference.reference.getId());
                // Always null; starting the flow is the only effect.
                return null;
        }
}
