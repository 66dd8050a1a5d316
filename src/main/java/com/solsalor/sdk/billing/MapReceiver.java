package com.solsalor.sdk.billing;

import java.util.Map;

/**
 * Receiver of a map result.
 */
public interface MapReceiver {
  /**
   * Raw Map, so key and value types are not checked.
   */
  void receive(Map map);
}
