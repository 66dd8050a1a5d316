/*
 * Fluent stage whose only move leads on to the content stage.
 */
package com.solsalor.shared.flow.layout;

public interface ContentOptionsStep {
    ContentStep getContent();
}
