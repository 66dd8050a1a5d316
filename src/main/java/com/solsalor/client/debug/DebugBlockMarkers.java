package com.solsalor.client.debug;

/**
 * String markers for denoting a debug block.
 * 
 */
public interface DebugBlockMarkers {
  /**
   * START and END are used as a pair enclosing one block.
   */
  public static final String START_DEBUG_BLOCK = "Start of debug block";
  public static final String END_DEBUG_BLOCK = "End of debug block";
}
