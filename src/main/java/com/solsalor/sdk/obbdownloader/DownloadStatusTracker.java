/*
 * Holds the reason code that DownloadController writes before ending or pausing a run; only codes
 * 6, 8 and 9 count as recoverable.
 */
package com.solsalor.sdk.obbdownloader;

class DownloadStatusTracker {
  final DownloadController service;
  int status;

  DownloadStatusTracker(DownloadController downloadService) {
    service = downloadService;
    status = 0;
  }

  boolean isRecoverable() {
    switch (status) {
      case 6:
      case 8:
      case 9:
        return true;
      default:
        return false;
    }
  }
}
