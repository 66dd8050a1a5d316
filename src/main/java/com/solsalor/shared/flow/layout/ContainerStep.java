/*
 * Fluent stage whose only move hands back the container builder.
 */
package com.solsalor.shared.flow.layout;

public interface ContainerStep {
    ContainerBuilder getBuilder();
}
