/*
 * Carries the URL, target file and expected size onto the thread that FileDownloader.start
 * creates, where run hands them to downloadFile.
 */
package com.solsalor.sdk.obbdownloader;

import java.io.File;
import java.net.URL;

class DownloadRunnable implements Runnable {
  final FileDownloader downloader;
  final URL url;
  final File file;
  final long size;

  DownloadRunnable(FileDownloader downloader, URL url, File file, long size) {
    this.downloader = downloader;
    this.url = url;
    this.file = file;
    this.size = size;
  }

  @Override
  public void run() {
    downloader.downloadFile(url, file, size);
  }
}
