package com.solsalor.sdk.filedownloader;

import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;
import com.solsalor.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

public class DownloadTask {

	private static final int BYTES_PER_UPDATE = 1024*1024;
	private static final int BUFFER_SIZE = 1024;
	private static final int NANOS_PER_SECOND = 1000000000;
	
	final URL url;
	final File file;
	final long expectedSize;
	private final DownloadListener listener;
	private volatile DownloadState state;
	// set before a run that ends other than by a pause reports; a finished task no longer blocks a new download
	volatile boolean finished;
	
	public DownloadTask(URL url, File file, long size, DownloadListener listener) {
		
		this.url = url;
		this.file = file;
		this.expectedSize = size;
		this.listener = listener;
		this.state = DownloadState.IDLE;
	}
	
	// assumes BYTES_PER_UPDATE bytes were read between the two times
	private float computeSpeed(long previousTime, long currentTime) {
		
		double delta = currentTime - previousTime;
		double seconds = 0 >= delta ? 0 : (delta / NANOS_PER_SECOND);
		double bytesPerSecond = 0 >= seconds ? 0.0 : (1.0 / seconds);
		double bytesTotal = 0 >= bytesPerSecond ? 0 : (bytesPerSecond * BYTES_PER_UPDATE);
		
		// download speed in bytes / s
		return (float)bytesTotal;
	}
	
	// estimates the remaining download time in seconds
	private long estimateRemainingTime(long totalBytes, long downloadedBytes, float bytesPerSecond) {
		
		double remainder = totalBytes - downloadedBytes;
		double remainderSeconds = 0 >= remainder || 0 >= bytesPerSecond ? 0 : (remainder / bytesPerSecond);
		
		return (long)remainderSeconds;
	}
	
	// one run at a time: a resume waits until the paused run has stopped writing
	synchronized void transfer(URL url, File file, long size) {

		InputStream is = null;
		OutputStream os = null;		
		
		long startNanos = 0;
		HttpURLConnection conn = null;
		
		DownloadResult result;
		
		state = DownloadState.RUNNING;
		
		try {
			
			long bytesAlreadyDownloaded = 0;
			
			if (file.exists()) {
				bytesAlreadyDownloaded = file.length();
			} else {
				file.getParentFile().mkdirs();
			}
		
			conn = (HttpURLConnection) url.openConnection();
			
			// server-side resume
			conn.setRequestProperty("Range", "bytes=" + bytesAlreadyDownloaded + "-");
			
			conn.connect();
			
			// this may be -1 if the content length was not actually
			// specified
			long contentLength = conn.getContentLength();
			
			if (0 < contentLength) {
				
				boolean appending = file.exists() && (bytesAlreadyDownloaded < size)
						&& conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
				if (!appending) bytesAlreadyDownloaded = 0;
				
				is = new BufferedInputStream(conn.getInputStream());
				os = appending ? new FileOutputStream(file, true) : new FileOutputStream(file);
				
				int read;
				byte[] buffer = new byte[BUFFER_SIZE];
				
				long bytesSinceLastUpdate = 0;
				int bytesDownloaded = 0;
				
				startNanos = System.nanoTime();
				
				// initial progress update
				DownloadProgressInfo progressInfo = new DownloadProgressInfo(
						size, 
						bytesAlreadyDownloaded,
						0, // time remaining 
						0 // download speed
						);
				
				listener.onProgress(progressInfo);
				
				
				while ((read = is.read(buffer)) != -1) {
					
					if (DownloadState.RUNNING != state) break;
					
					bytesSinceLastUpdate += read;
					bytesDownloaded += read;
	
					os.write(buffer, 0, read);
					
					// after each megabyte, update the progress listener
					if (bytesSinceLastUpdate >= BYTES_PER_UPDATE) {
						
						// compute download speed
						long endNanos = System.nanoTime();
						float bytesPerSecond = computeSpeed(startNanos, endNanos);
						
						long remainingSeconds = estimateRemainingTime(contentLength, bytesDownloaded, bytesPerSecond);
						
						DownloadProgressInfo curProgressInfo = new DownloadProgressInfo(
								size, 
								bytesAlreadyDownloaded + bytesDownloaded,
								remainingSeconds, 
								bytesPerSecond
								);
						
						listener.onProgress(curProgressInfo);
				
						// reset the start time to now
						startNanos = endNanos;
						bytesSinceLastUpdate = 0;
					}
				}
				
				// flush all bytes
				os.flush();
			}
						
			// a file of the expected size counts as complete
			if (file.length() == size) {
				result = DownloadResult.DOWNLOAD_COMPLETE;
			} else if (DownloadState.PAUSED == state) {
				result = DownloadResult.PAUSED_BY_REQUEST; 
			} else if (DownloadState.CANCELLED == state) {
				result = DownloadResult.CANCELLED_BY_REQUEST;
			} else {
				result = DownloadResult.CONNECTION_DROPPED;
			}
			
			finished = DownloadResult.PAUSED_BY_REQUEST != result;
			listener.onResult(result);
						
		} catch (SocketException e) {
			finished = true;
			listener.onResult(DownloadResult.CONNECTION_DROPPED);
		} catch (Exception e) {	
			finished = true;
			listener.onError(e);
		} finally {
			StreamUtil.close(os);
			StreamUtil.close(is);
			if (conn != null) conn.disconnect();
		}
	}
	
	public void start() {
		finished = false;
		new Thread(new DownloadRunnable(this)).start();
	}
	
	public void pause() {
		state = DownloadState.PAUSED;
	}
	
	public void cancel() {
		state = DownloadState.CANCELLED;
	}
}
