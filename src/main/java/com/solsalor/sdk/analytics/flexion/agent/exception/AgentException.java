/*
 * Checked exception for a failed event persist, keeping its cause.
 */
package com.solsalor.sdk.analytics.flexion.agent.exception;

/**
 * Agent exception.
 */
public class AgentException extends Exception {
    public AgentException(String message, Exception e) {
        super(message, e);
    }
}
