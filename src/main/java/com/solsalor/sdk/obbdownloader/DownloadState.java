package com.solsalor.sdk.obbdownloader;

enum DownloadState {
  IDLE,
  RUNNING,
  PAUSED,
  CANCELLED;

  /**
   * Convert state name to state
   * 
   * @param name State name.
   * @return State.
   */
  public static DownloadState fromName(String name) {
    // The name must exactly match a constant. A null or unknown name throws.
    return Enum.valueOf(DownloadState.class, name);
  }
  
  /**
   * Returns an array containing the constants of this enum type, in the order they're declared.
   * This method may be used to iterate over the constants as follows:
   * 
   * <pre>
   * DownloadState[] allStates = DownloadState.getAll();
   * for (DownloadState state : allStates)
   *   System.out.println(state);
   * </pre>
   * 
   * @return an array containing the constants of this enum type, in the order they're declared
   */
  public static DownloadState[] getAll() {
    // Each caller gets its own array in declaration order, so changing it does not affect other
    // callers.
    return DownloadState.values().clone();
  }  
}
