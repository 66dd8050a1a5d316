/*
 * Downloads one URL into a file on a new thread for each start call, resuming from the file's
 * current length when the server answers the byte range with a partial response. Progress, a final
 * outcome or an error go to the DownloadListener from that thread. pause and cancel only set the
 * volatile state, which the copy loop checks after each read, so they take effect between buffers
 * and are reported as outcomes once the loop ends.
 */
package com.solsalor.sdk.obbdownloader;

import com.solsalor.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

/**
 * Responsible for downloading files.
 */
public class FileDownloader {
  /**
   * Buffer size for file download.
   */
  private final static int BUFFER_SIZE = 1024;
  /**
   * Speed and remaining time is computed after this many bytes have been transferred.
   */
  private static final int PROGRESS_INTERVAL_BYTES = 1024 * 1024;

  private static final int NANOS_PER_SECOND = 1000000000;

  private final DownloadListener listener;

  private volatile DownloadState state;

  public FileDownloader(DownloadListener listener) {
    this.listener = listener;
    this.state = DownloadState.IDLE;
  }

  /**
   * Assumes exactly PROGRESS_INTERVAL_BYTES moved between the two times and returns bytes per
   * second: 1048576 bytes over 0.5 s give 2097152. A zero or negative interval yields 0.
   */
  private long computeSpeed(long startNanos, long endNanos) {
    double durationSeconds = endNanos - startNanos <= 0 ? 0 : (double) (endNanos - startNanos) / (double) NANOS_PER_SECOND;
    double bytesPerSecond = durationSeconds <= 0 ? 0 : 1 / durationSeconds;
    double result = bytesPerSecond <= 0 ? 0 : bytesPerSecond * PROGRESS_INTERVAL_BYTES;
    return (long) result;
  }

  /**
   * Seconds left are the remaining bytes divided by the speed: 10485760 total with 4194304 done at
   * 2097152 per second gives 3. The result is 0 when nothing remains or the speed is 0.
   */
  private long computeRemainingTime(long totalSize, long downloadedBytes, float downloadSpeed) {
    double result = totalSize - downloadedBytes <= 0 || downloadSpeed <= 0 ? 0 : (double) (totalSize - downloadedBytes) / downloadSpeed;
    return (long) result;
  }

  final void downloadFile(URL url, File file, long expectedSize) {
    long offset = 0;
    HttpURLConnection connection = null;
    InputStream in = null;
    OutputStream out = null;

    state = DownloadState.RUNNING;

    try {
      // An existing file's length becomes the start of the requested range; otherwise the parent
      // directories are created.
      if (file.exists()) {
        offset = file.length();
      } else {
        file.getParentFile().mkdirs();
      }

      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty("Range", "bytes=" + offset + "-");
      connection.connect();

      // getContentLength returns -1 when the length is unknown, and any non-positive length skips
      // the transfer, leaving only the size check below.
      long contentLength = connection.getContentLength();

      if (contentLength > 0) {
        // Appends only when the file holds fewer bytes than expected and the server answered the
        // range, otherwise truncates and writes from the start.
        boolean resume = file.exists() && offset < expectedSize
            && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        // Without a resume the file is rewritten, so progress counts from zero.
        if (!resume) offset = 0;

        in = new BufferedInputStream(connection.getInputStream());
        out = resume ? new FileOutputStream(file, true) : new FileOutputStream(file);

        byte[] b = new byte[BUFFER_SIZE];
        int count;
        long bytesSinceLastUpdate = 0;
        int totalBytes = 0;
        long lastTime = System.nanoTime();

        DownloadProgressInfo report = new DownloadProgressInfo(expectedSize, offset, 0, 0);

        listener.onProgress(report);

        // The state is checked after each read, so a pause or cancel stops the loop at the next
        // buffer.
        while ((count = in.read(b)) != -1 && DownloadState.RUNNING == state) {
          bytesSinceLastUpdate += count;
          totalBytes += count;

          out.write(b, 0, count);

          // A report goes out about once per mebibyte, and its position adds this session's bytes
          // to the resume offset.
          if (bytesSinceLastUpdate >= PROGRESS_INTERVAL_BYTES) {
            long currentTime = System.nanoTime();
            long speed = computeSpeed(lastTime, currentTime);
            // contentLength is the length of this response, so after a partial response it counts
            // only the bytes still missing when the session began, the same span that totalBytes
            // counts.
            long remainingTime = computeRemainingTime(contentLength, totalBytes, speed);

            report = new DownloadProgressInfo(expectedSize, offset + totalBytes, remainingTime, speed);

            listener.onProgress(report);

            lastTime = currentTime;
            bytesSinceLastUpdate = 0;
          }
        }

        out.flush();
      }

      // Completion is judged by file length alone, so it wins over a pause or cancel that landed
      // after the last byte. A short file with neither request counts as an error.
      if (file.length() == expectedSize) {
        listener.onStatus(DownloadOutcome.DOWNLOAD_COMPLETE);
      } else if (DownloadState.PAUSED == state) {
        listener.onStatus(DownloadOutcome.PAUSED_BY_REQUEST);
      } else if (DownloadState.CANCELLED == state) {
        listener.onStatus(DownloadOutcome.CANCELLED_BY_REQUEST);
      } else {
        listener.onError(new IllegalStateException("The download finished but the file size is not what's expected!"));
      }
    } catch (SocketException e) {
      listener.onStatus(DownloadOutcome.CONNECTION_DROPPED);
    } catch (Exception e) {
      listener.onError(e);
    } finally {
      // Runs on every path, so streams and the connection are released after success, pause,
      // cancel or failure.
      StreamUtil.close(out);
      StreamUtil.close(in);

      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  public void pause() {
    state = DownloadState.PAUSED;
  }

  /**
   * Runs downloadFile on a new thread and returns at once.
   */
  public void start(URL url, File file, long expectedSize) {
    Thread t = new Thread(new DownloadRunnable(this, url, file, expectedSize));
    t.start();
  }

  public void cancel() {
    state = DownloadState.CANCELLED;
  }
}
