package com.solsalor.client.callbacks;

/**
 * Callback that is handed an {@link AnalyticsSink}.
 * 
 */
public interface ActionCallback {
  /**
   * The sink is passed in on each call, not held by the callback.
   */
  void onAction(AnalyticsSink analytics);
}
