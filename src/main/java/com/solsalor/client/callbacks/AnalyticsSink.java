package com.solsalor.client.callbacks;

/**
 * Receives tracking entries made of three strings and can be flushed.
 * 
 */
public interface AnalyticsSink {
  /**
   * Each entry is a category, action and label triple.
   */
  void track(String category, String action, String label);

  void flush();
}
