/*
 * Fluent stage whose only move leads on to the container stage.
 */
package com.solsalor.shared.flow.layout;

public interface ContentStep {
    ContainerStep getContainer();
}
