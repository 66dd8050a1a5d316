package com.solsalor.shared;

/**
 * Marks an action whose handler runs behind a modal dialog (ClientActionDispatcher).
 */
public interface ModalAction {
}
