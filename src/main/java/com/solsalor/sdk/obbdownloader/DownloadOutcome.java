package com.solsalor.sdk.obbdownloader;

/**
 * Enum for all possible outcomes of the download process.
 * 
 */
public enum DownloadOutcome {
  DOWNLOAD_COMPLETE,
  PAUSED_BY_REQUEST,
  CANCELLED_BY_REQUEST,
  CONNECTION_DROPPED;

  /**
   * Matches constant names exactly and case-sensitively. An unknown name throws
   * IllegalArgumentException, and null throws NullPointerException.
   */
  public static DownloadOutcome fromName(final String name) {
    return Enum.valueOf(DownloadOutcome.class, name);
  }

  public static DownloadOutcome[] allValues() {
    return values().clone();
  }
}
