/*
 * Callbacks that FileDownloader sends from its download thread: progress, a final outcome, or an
 * error.
 */
package com.solsalor.sdk.obbdownloader;

public interface DownloadListener {
  void onProgress(DownloadProgressInfo progressInfo);

  void onStatus(DownloadOutcome status);

  void onError(Exception e);
}
