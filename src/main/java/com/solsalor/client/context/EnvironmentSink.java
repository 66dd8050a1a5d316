package com.solsalor.client.context;

import com.solsalor.shared.ObjectHandler;
import com.solsalor.shared.c.ConnectionVisitor;

/**
 * Handler for ConnectionVisitor.
 */
public class EnvironmentSink implements ObjectHandler {

    private final ClientComponent environment;

    public EnvironmentSink(ClientComponent environment) {
        this.environment = environment;
    }

    @Override
    public void handle(Object target) {
        // Targets that are not ConnectionVisitor instances are ignored. The environment is read
        // when handling, not at construction.
        if (target instanceof ConnectionVisitor) {
            ((ConnectionVisitor) target).visit(environment.getSharedConfig());
        }
    }
}
